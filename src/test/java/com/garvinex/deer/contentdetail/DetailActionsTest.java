/*
 * Tests what the content and article screens do on like, comment, reply and delete. Each action is
 * checked both on screen and on the test server, and the finished screen's result intent is
 * checked for what it hands back to the list that opened it. DetailFixture opens every screen with
 * position 4, which the result intents carry back.
 */
package com.garvinex.deer.contentdetail;

import static com.garvinex.deer.contentdetail.DetailFixture.commentCount;
import static com.garvinex.deer.contentdetail.DetailFixture.list;
import static com.garvinex.deer.contentdetail.DetailFixture.loginAs;
import static com.garvinex.deer.contentdetail.DetailFixture.open;
import static com.garvinex.deer.contentdetail.DetailFixture.pressPopupDelete;
import static com.garvinex.deer.contentdetail.DetailFixture.row;
import static com.garvinex.deer.contentdetail.DetailFixture.settle;
import static com.garvinex.deer.contentdetail.DetailFixture.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garvinex.deer.ApiTestServer;
import com.garvinex.deer.R;
import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.contentdetail.presenter.ActionType;
import com.garvinex.deer.contentdetail.view.AddCommentActivity;
import com.garvinex.deer.contentdetail.view.ArticleDetailActivity;
import com.garvinex.deer.contentdetail.view.CommentActivity;
import com.garvinex.deer.contentdetail.view.ContentDetailActivity;
import com.garvinex.deer.topiccontent.model.TopicDetail;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Map;

/**
 * Like, comment and reply, deletes, and the result bundle the detail screen hands back.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailActionsTest {

    /**
     * Reseeds the server without a login; each test then logs in as the user it needs.
     */
    @Before
    public void setUp() throws Exception {
        DetailFixture.start();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Fetches article 100 as the given viewer sees it, which includes whether that viewer has
     * liked it.
     */
    private static JSONObject article(long viewer) {
        return ApiTestServer.get("/articles/100?user_id=" + viewer);
    }

    @Test
    public void likeAndUnlikeShowAtOnceAndReachTheServer() throws Exception {
        loginAs(3);
        ContentDetailActivity activity = open(ContentDetailActivity.class, 100, 3, false);
        Button like = (Button) activity.findViewById(R.id.btn_like);

        // The count and selected state change before the server answers; settle then lets the
        // request and the header refresh finish.
        like.performClick();
        assertEquals("2", like.getText().toString());
        assertTrue(like.isSelected());
        settle();
        assertEquals(1, article(3).getInt("is_uped"));
        assertEquals("2人喜欢", text(row(activity, 3), R.id.txt_up_num));

        // Unliking drops the count back to 1, and the server's count returns to the seeded value.
        like.performClick();
        assertEquals("1", like.getText().toString());
        assertFalse(like.isSelected());
        settle();
        assertEquals(0, article(3).getInt("is_uped"));
        assertEquals(1, article(3).getInt("up_user_num"));

        // the list that opened the screen gets the updated article back
        activity.finish();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals(ActionType.UPDATE, result.getSerializableExtra("extra_action"));
        assertEquals(4, result.getIntExtra("extra_position", -1));
        assertEquals(1, ((TopicDetail) result.getParcelableExtra("extra_model")).getUpUserNum());
    }

    @Test
    public void likeIsUndoneWhenTheServerRefuses() throws Exception {
        loginAs(3);
        ContentDetailActivity activity = open(ContentDetailActivity.class, 100, 3, false);
        // The article is deleted on the server by its author before the tap, so the like request
        // is refused.
        ApiTestServer.post("/articles/100/delete", Collections.singletonMap("user_id", 1));
        Button like = (Button) activity.findViewById(R.id.btn_like);

        like.performClick();
        assertEquals("2", like.getText().toString());
        settle();
        // After the failed request, the optimistic 2 is rolled back to 1 and the header row is
        // unchanged.
        assertEquals("1", like.getText().toString());
        assertFalse(like.isSelected());
        assertEquals("1人喜欢", text(row(activity, 3), R.id.txt_up_num));
    }

    @Test
    public void commentGoesToTheTopAndEmptyIsNotSent() throws Exception {
        loginAs(3);
        ContentDetailActivity detail = open(ContentDetailActivity.class, 100, 3, false);
        // The comment box starts the editor for a result with request code 22; with no parent
        // comment, it is a top-level comment.
        detail.findViewById(R.id.txt_comment).performClick();
        ShadowActivity.IntentForResult editor = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(22, editor.requestCode);
        assertEquals(100, editor.intent.getLongExtra("extra_article_id", 0));
        assertNull(editor.intent.getParcelableExtra("extra_comment_model"));

        // Robolectric only records the start, so the editor is built from the recorded intent.
        AddCommentActivity add = Robolectric.buildActivity(AddCommentActivity.class, editor.intent).setup().get();
        EditText field = (EditText) add.findViewById(R.id.edt_content);
        // A comment of spaces only is not sent: the editor stays open and the server still counts
        // 2.
        field.setText("   ");
        add.findViewById(R.id.btn_add_comment).performClick();
        settle();
        assertFalse(add.isFinishing());
        assertEquals(2, commentCount(100));

        field.setText("很喜欢");
        add.findViewById(R.id.btn_add_comment).performClick();
        settle();
        // A real comment closes the editor and raises the server count to 3; the result carries
        // the new comment.
        assertTrue(add.isFinishing());
        assertEquals(3, commentCount(100));
        Intent result = shadowOf(add).getResultIntent();
        assertEquals("很喜欢", ((CommentModel) result.getParcelableExtra("extra_model")).getContent());

        // Delivers the editor's result to the detail screen as the system would on return.
        shadowOf(detail).receiveResult(editor.intent, Activity.RESULT_OK, result);
        settle();
        // One more comment row gives 5 headers plus 3 comments, with the new comment at the top.
        assertEquals(8, list(detail).getAdapter().getItemCount());
        assertEquals("评论 3", text(row(detail, 4), R.id.txt_comment_num));
        assertEquals("很喜欢", text(row(detail, 5), R.id.txt_comment_content));
    }

    @Test
    public void replyCarriesItsParent() throws Exception {
        loginAs(3);
        ContentDetailActivity detail = open(ContentDetailActivity.class, 100, 3, false);
        // comment 1000 by 阿青 is the second comment row
        tap(row(detail, 6).findViewById(R.id.v_comment_item));
        ShadowActivity.IntentForResult editor = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(22, editor.requestCode);
        // Tapping another user's comment opens the editor with that comment as the parent.
        assertEquals(1000, ((CommentModel) editor.intent.getParcelableExtra("extra_comment_model")).getId());

        AddCommentActivity add = Robolectric.buildActivity(AddCommentActivity.class, editor.intent).setup().get();
        // In reply mode, the button label and the hint are built from the parent comment's author
        // and content.
        assertEquals("回复", text(add.getWindow().getDecorView(), R.id.btn_add_comment));
        assertEquals("回复阿青: 好看！", ((EditText) add.findViewById(R.id.edt_content)).getHint().toString());
        assertNotNull(add.getSupportActionBar());
        ((EditText) add.findViewById(R.id.edt_content)).setText("同意");
        add.findViewById(R.id.btn_add_comment).performClick();
        settle();

        // Page 1 is newest first, so the reply just sent is its first entry, linked to comment
        // 1000.
        JSONObject newest = ApiTestServer.get("/articles/100/comments?page=1").getJSONArray("comments").getJSONObject(0);
        assertEquals("同意", newest.getString("content"));
        assertEquals(1000, newest.getJSONObject("parent_comment").getLong("id"));
    }

    @Test
    public void ownCommentIsDeletedFromItsPopup() throws Exception {
        // User 1 wrote reply 1001 and article 100, so their own rows and menus offer delete.
        loginAs(1);
        ContentDetailActivity detail = open(ContentDetailActivity.class, 100, 1, false);
        // comment 1001 is user 1's own: a tap shows the popup instead of the editor
        tap(row(detail, 5).findViewById(R.id.v_comment_item));
        assertNull(shadowOf(detail).getNextStartedActivity());
        pressPopupDelete();

        // One comment is left on the server; the list drops to 5 headers plus 1 row, and comment
        // 1000 moves up to row 5.
        assertEquals(1, commentCount(100));
        assertEquals(6, list(detail).getAdapter().getItemCount());
        assertEquals("评论 1", text(row(detail, 4), R.id.txt_comment_num));
        assertEquals("好看！", text(row(detail, 5), R.id.txt_comment_content));
    }

    @Test
    public void ownCommentIsDeletedAfterThePullToRefreshReloadedTheList() throws Exception {
        loginAs(3);
        CommentActivity comments = open(CommentActivity.class, 101, 3, false);
        // Reads the private refresh listener so that a pull-to-refresh can be triggered directly.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(
                comments.findViewById(R.id.focus_refresh_layout), "mListener");
        // the popup keeps the tapped comment while a pull reloads page 1 with new copies
        tap(row(comments, 0).findViewById(R.id.v_comment_item));
        pull.onRefresh();
        settle();
        pressPopupDelete();
        // The delete still works on the reloaded list: 30 becomes 29, and 评论29 is now first.
        assertEquals(29, comments.getPresenter().getComments().size());
        assertEquals("评论29", text(row(comments, 0), R.id.txt_comment_content));

        // thirty newer comments push the next tapped one off page 1 before its delete is pressed
        tap(row(comments, 0).findViewById(R.id.v_comment_item));
        // Thirty new comments by user 2 fill page 1, so after refresh 评论29 is no longer loaded.
        for (int i = 0; i < 30; i++) {
            ApiTestServer.post("/comments", Map.of("user_id", 2, "article_id", 101, "content", "新" + i));
        }
        pull.onRefresh();
        settle();
        pressPopupDelete();
        // Deleting the off-page comment leaves the 30 loaded comments untouched.
        assertEquals(30, comments.getPresenter().getComments().size());
        // the list that opened the screen gets the reloaded comments as the preview
        comments.finish();
        // The result's preview comments come from the reloaded page, newest first.
        TopicDetail back = shadowOf(comments).getResultIntent().getParcelableExtra("extra_model");
        assertEquals("新29", back.getComments().get(0).getContent());
    }

    @Test
    public void ownArticleIsDeletedFromTheMoreMenu() throws Exception {
        loginAs(1);
        ArticleDetailActivity detail = open(ArticleDetailActivity.class, 100, 1, false);
        View more = detail.findViewById(R.id.btn_more);
        // For the author the more button is visible, unlike the INVISIBLE state other viewers get.
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        pressPopupDelete();

        assertTrue(detail.isFinishing());
        Intent result = shadowOf(detail).getResultIntent();
        assertEquals(ActionType.DELETE, result.getSerializableExtra("extra_action"));
        // Deletion closes the screen with a DELETE result for list position 4.
        assertEquals(4, result.getIntExtra("extra_position", -1));
        // The test server helper throws IllegalStateException with the status in its message when
        // a request fails, here with a 404 for the deleted article.
        try {
            article(1);
            fail("article still served");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("404"));
        }
    }
}
