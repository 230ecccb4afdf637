/*
 * Opens the detail screens with the extras a list passes and checks what they show. Covered are
 * the header rows and comments of an article, one row per image on the article screen, paging
 * through all comments, and what the article's links, preview, author, topic and share controls
 * open. Every test starts on freshly seeded server data.
 */
package com.garvinex.deer.contentdetail;

import static com.garvinex.deer.contentdetail.DetailFixture.list;
import static com.garvinex.deer.contentdetail.DetailFixture.loginAs;
import static com.garvinex.deer.contentdetail.DetailFixture.open;
import static com.garvinex.deer.contentdetail.DetailFixture.row;
import static com.garvinex.deer.contentdetail.DetailFixture.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.deer.R;
import com.garvinex.deer.contentdetail.view.ArticleDetailActivity;
import com.garvinex.deer.contentdetail.view.CommentActivity;
import com.garvinex.deer.contentdetail.view.ContentDetailActivity;
import com.garvinex.deer.custom.view.ImagePreviewDialog;
import com.garvinex.deer.custom.view.LinkChooserDialog;
import com.garvinex.deer.custom.view.ShareDialog;
import com.garvinex.deer.custom.view.loadmore.LoadMoreCallback;
import com.garvinex.deer.login.model.LoginUser;
import com.garvinex.deer.others.WebViewActivity;
import com.garvinex.deer.personal.view.PersonalActivity;
import com.garvinex.deer.topiccontent.view.TopicContentActivity;
import com.garvinex.deer.util.ClickGuard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The detail screens opened as the lists open them show the article and its comments; comments page by page;
 * links, image preview, profile, topic and share open from the article.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentDetailTest {

    /**
     * Each test gets a freshly seeded server and is logged in as user 3, who is not the author of
     * article 100 and has not liked it.
     */
    @Before
    public void setUp() throws Exception {
        DetailFixture.start();
        loginAs(3);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void contentDetailShowsArticleAndComments() throws Exception {
        // Article 100 is the one with two images, two links, one like and two comments, as seeded
        // in DetailFixture.
        ContentDetailActivity activity = open(ContentDetailActivity.class, 100, 3, true);

        // five header rows, then the two comments, newest first
        assertEquals(7, list(activity).getAdapter().getItemCount());
        // The page counter starts on the first of the article's two images.
        assertEquals("1/2", text(row(activity, 0), R.id.page_num_txt));
        View info = row(activity, 1);
        assertEquals("小鹿", text(info, R.id.txt_user_name));
        // The title and body are joined with a full-width colon in one text view.
        assertEquals("一双好鞋：穿了三个月，依旧舒服。", text(info, R.id.txt_content_des));
        // The link row appears because the article carries two product links.
        assertEquals(View.VISIBLE, info.findViewById(R.id.txt_link).getVisibility());
        assertEquals("好物推荐", text(row(activity, 2), R.id.txt_topic_title));
        View upUsers = row(activity, 3);
        // Only user 2 has liked the article, so the count is 1.
        assertEquals("1人喜欢", text(upUsers, R.id.txt_up_num));
        // one avatar, followed by its gap
        LinearLayout avatars = (LinearLayout) upUsers.findViewById(R.id.ll_up_users_top);
        assertEquals(2, avatars.getChildCount());
        assertTrue(avatars.getChildAt(0) instanceof SimpleDraweeView);
        assertEquals("评论 2", text(row(activity, 4), R.id.txt_comment_num));
        // Reply 1001 was created after comment 1000, so it comes first and shows which comment it
        // answers.
        View reply = row(activity, 5);
        assertEquals("谢谢", text(reply, R.id.txt_comment_content));
        assertEquals("回复@阿青: 好看！", text(reply, R.id.txt_reply_to));
        assertEquals("好看！", text(row(activity, 6), R.id.txt_comment_content));

        Button like = (Button) activity.findViewById(R.id.btn_like);
        // The like button shows the same count as the header row, and it is not selected because
        // user 3 has not liked the article.
        assertEquals("1", like.getText().toString());
        assertFalse(like.isSelected());
        // only the author sees the more button
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_more).getVisibility());
    }

    @Test
    public void labArticleShowsOneRowPerImage() throws Exception {
        // The article screen puts each image in its own row, which pushes the later rows down by
        // one compared with the content screen.
        ArticleDetailActivity activity = open(ArticleDetailActivity.class, 100, 3, false);

        // info, two image rows, up users, comment count, two comments
        assertEquals(7, list(activity).getAdapter().getItemCount());
        View info = row(activity, 0);
        assertEquals("一双好鞋", text(info, R.id.txt_content_title));
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.img_article_cover).getVisibility());
        // Rows 1 and 2 are the two images, so the like row is at 3.
        assertEquals("1人喜欢", text(row(activity, 3), R.id.txt_up_num));
        assertEquals("评论 2", text(row(activity, 4), R.id.txt_comment_num));
        assertEquals("谢谢", text(row(activity, 5), R.id.txt_comment_content));
    }

    @Test
    public void allCommentsLoadPageByPage() throws Exception {
        // Article 101 has 31 comments, served newest first in pages of 30.
        CommentActivity activity = open(CommentActivity.class, 101, 3, false);
        LoadMoreCallback paging = activity;

        // The first page ends at the 30th comment, and the newest one, 评论30, heads the list.
        assertEquals(30, activity.getPresenter().getComments().size());
        assertEquals("评论30", text(row(activity, 0), R.id.txt_comment_content));
        assertFalse(paging.isEnd());
        // The second page brings only the oldest comment, 评论0, at position 30.
        paging.loadMore();
        settle();
        assertEquals(31, activity.getPresenter().getComments().size());
        assertEquals("评论0", text(row(activity, 30), R.id.txt_comment_content));
        // back up the list, a recycled row shows no earlier author for the comment whose author is gone
        assertEquals("", text(row(activity, 10), R.id.txt_user_name));
        assertTrue(paging.isEnd());
        // The list is not empty, so the empty-state view stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty_view).getVisibility());
    }

    @Test
    public void linksImagesProfileAndShareOpenFromTheArticle() throws Exception {
        ContentDetailActivity activity = open(ContentDetailActivity.class, 100, 3, true);

        // two product links: the chooser lists them and a tap opens the browser on one
        row(activity, 1).findViewById(R.id.txt_link).performClick();
        // The link row opens a chooser dialog instead of going straight to a browser.
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser instanceof LinkChooserDialog);
        ViewGroup links = (ViewGroup) chooser.findViewById(R.id.ll_links);
        assertEquals(2, links.getChildCount());
        links.getChildAt(1).performClick();
        Intent web = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The second child is the second seeded link, so its URL is passed as the URL extra.
        assertEquals("http://127.0.0.1:1/used", web.getStringExtra("URL"));

        // a tap on a preview card opens the full-screen preview at that image
        ClickGuard.isFastClick(0); // restarts ClickGuard's interval now, whatever click an earlier test left in it
        // 600 ms of looper time passes ClickGuard's interval, so the tap below is not dropped as a
        // fast click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        row(activity, 0).findViewById(R.id.cover_card_view).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview instanceof ImagePreviewDialog);
        // Only the total is checked, and it equals the article's two images.
        assertTrue(text(preview.getWindow().getDecorView(), R.id.txt_preview_page_num).endsWith("/2"));

        // the author block opens the author's page, the topic row its topic, share the share sheet
        row(activity, 1).findViewById(R.id.ll_user_info).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalActivity.class.getName(), profile.getComponent().getClassName());
        // The profile intent carries the author, user 1.
        assertEquals(1, ((LoginUser) profile.getParcelableExtra("extra_model")).getUserId());
        // The whole topic row is clickable, not just one view inside it.
        row(activity, 2).performClick();
        Intent topic = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicContentActivity.class.getName(), topic.getComponent().getClassName());
        activity.findViewById(R.id.btn_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShadowDialog.getLatestDialog().dismiss(); // a shown sheet stays on the share bus for later tests
    }
}
