/*
 * Robolectric tests of LabTopicContentActivity, running against ApiTestServer filled by seed().
 * setUp starts the server, logs in user 1, and opens the activity with the topic as user 1 sees
 * it. It then settles so the first page is already shown. Tests reach rows through row(), which
 * forces a tall layout so the holder exists. Each test follows the same order: click, settle the
 * server, then assert on texts, server state, started intents, popups or toasts.
 */
package com.garvinex.deer.lab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvinex.deer.ApiTestServer;
import com.garvinex.deer.R;
import com.garvinex.deer.contentdetail.view.ArticleDetailActivity;
import com.garvinex.deer.contentdetail.view.CommentActivity;
import com.garvinex.deer.lab.view.LabTopicContentActivity;
import com.garvinex.deer.login.model.LoginUser;
import com.garvinex.deer.login.view.LoginActivity;
import com.garvinex.deer.personal.view.PersonalActivity;
import com.garvinex.deer.publish.view.ArticleEditActivity;
import com.garvinex.deer.topiccontent.model.TopicDetail;
import com.garvinex.deer.topics.model.Topic;
import com.garvinex.deer.util.ClickGuard;
import com.garvinex.deer.util.LoginSettings;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The lab topic screen, opened the way the explore banner opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class LabTopicTest {

    /**
     * Both fields are rebuilt for every test in setUp.
     */
    private LabTopicContentActivity activity;
    private RecyclerView rv;

    /** Lab topic 20 with 32 articles, newest first: 331 is mine, 330 has four comments. */
    static String seed() throws Exception {
        JSONObject seed = new JSONObject();
        seed.put("users", new JSONArray()
                .put(new JSONObject("{id:1,username:'小鹿',avatar_url:'me_120x120.png',sign:'爱生活'}"))
                .put(new JSONObject("{id:2,username:'阿花',avatar_url:'hua_120x120.png',sign:'喜欢拍照'}")));
        seed.put("topics", new JSONArray().put(new JSONObject("{id:20,title:'小鹿实验室',description:'每周一个实验',"
                + "type:'explore',hint:'说说你的实验',recommend_image_url:'lab_1080x540.jpg',follower_ids:[2],"
                + "publish_at:1700000000000}")));
        JSONArray articles = new JSONArray();
        for (int i = 0; i < 32; i++) {
            articles.put(new JSONObject().put("id", 300 + i).put("topic_id", 20).put("author_id", i == 31 ? 1 : 2)
                    .put("title", "实验" + i).put("content", "记录" + i)
                    .put("images", new JSONArray().put("lab" + i + "_640x480.jpg"))
                    .put("up_user_ids", new JSONArray()).put("publish_at", 1700000100000L + i * 1000));
        }
        seed.put("articles", articles);
        JSONArray comments = new JSONArray();
        for (int i = 0; i < 4; i++) {
            comments.put(new JSONObject().put("id", 1000 + i).put("article_id", 330).put("author_id", 2)
                    .put("content", "评论" + i).put("parent_id", 0).put("created_at", 1700000200000L + i));
        }
        seed.put("comments", comments);
        return seed.toString();
    }

    @Before
    public void setUp() throws Exception {
        // The server is started and the login stored before the activity is built. This way the
        // topic extra and the first page request both come from this seed, as seen by user 1.
        ApiTestServer.start(seed());
        LoginSettings.setLoginUserInfo(ApiTestServer.userJson(1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LabTopicContentActivity.class);
        intent.putExtra("extra_model", Topic.fromJson(ApiTestServer.get("/topics/20?user_id=1")));
        activity = Robolectric.buildActivity(LabTopicContentActivity.class, intent).setup().get();
        // Settling lets the first page request finish, so rv already holds its rows when the tests
        // read it.
        ApiTestServer.settle();
        rv = (RecyclerView) activity.findViewById(R.id.rv_content);
    }

    /** The row at an adapter position, laid out afresh (row 0 is the topic header). */
    private View row(int position) {
        // The RecyclerView is measured and laid out 20000 px tall on every call. That lays out
        // every row, including rows whose data changed since the last call;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Taps the row's more button and returns the popup the application shadow last recorded.
     */
    private PopupWindow more(int position) {
        row(position).findViewById(R.id.btn_more).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void headerAndArticlesPageByPage() {
        // the header, 30 articles and the loading row, while another page waits
        assertEquals(32, rv.getAdapter().getItemCount());
        assertEquals("小鹿实验室", text(row(0), R.id.topic_title));
        assertEquals("说说你的实验", text(activity.findViewById(android.R.id.content), R.id.btn_add_recommend));
        assertEquals("阿花", text(row(2), R.id.author_name));
        assertEquals("评论3", text(row(2), R.id.user_comment_1));
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.txt_show_comment).getVisibility());

        // the floating header follows the first article once the topic header has scrolled away
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        rv.scrollBy(0, rv.findViewHolderForAdapterPosition(0).itemView.getHeight() + 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.box_header).getVisibility());
        assertEquals("0", text(activity.findViewById(R.id.box_header), R.id.txt_header_like_num));

        // Reaching position 30 loads the second page. The count becomes 1 header plus 32 articles,
        // 33 in all, with no loading row because no more pages remain.
        rv.scrollToPosition(30);
        ApiTestServer.settle();
        assertEquals(33, rv.getAdapter().getItemCount());

        // a pull reloads page 1
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(
                activity.findViewById(R.id.swipe_refresh_layout), "mListener");
        pull.onRefresh();
        ApiTestServer.settle();
        assertEquals(32, rv.getAdapter().getItemCount());
    }

    @Test
    public void followTopic() {
        row(0).findViewById(R.id.btn_follow).performClick();
        ApiTestServer.settle();
        // The follow state is checked on the server first, then on the button label after a fresh
        // layout.
        assertEquals(1, ApiTestServer.get("/topics/20?user_id=1").optInt("is_followed"));
        assertEquals("已关注", text(row(0), R.id.btn_follow));
    }

    @Test
    public void likeAtOnceAndUndoneOnError() {
        // The like count changes to 1 before the request is settled. This shows the like is
        // applied at once, and the server then records is_uped for 331.
        row(1).findViewById(R.id.txt_like_num).performClick();
        assertEquals("1", text(row(1), R.id.txt_like_num));
        ApiTestServer.settle();
        assertEquals(1, ApiTestServer.get("/articles/331?user_id=1").optInt("is_uped"));

        Map<String, Object> author = new HashMap<>();
        author.put("user_id", 2);
        // Article 330 is deleted on the server by its author, user 2. The like on row 2 then
        // fails: the count shows 1 at first and goes back to 0 after settling.
        ApiTestServer.post("/articles/330/delete", author);
        row(2).findViewById(R.id.txt_like_num).performClick();
        assertEquals("1", text(row(2), R.id.txt_like_num));
        ApiTestServer.settle();
        assertEquals("0", text(row(2), R.id.txt_like_num));
    }

    @Test
    public void unlikeAndLoggedOutLikeReplaysAfterLogin() {
        row(1).findViewById(R.id.txt_like_num).performClick();
        ApiTestServer.settle();
        // A second tap on the liked article 331 unlikes it, both on screen and on the server.
        row(1).findViewById(R.id.txt_like_num).performClick();
        assertEquals("0", text(row(1), R.id.txt_like_num));
        ApiTestServer.settle();
        assertEquals(0, ApiTestServer.get("/articles/331?user_id=1").optInt("is_uped"));

        // An empty login user counts as logged out, so the like tap starts LoginActivity instead
        // of sending a request.
        LoginSettings.setLoginUserInfo("");
        row(2).findViewById(R.id.txt_like_num).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // LoginActivity answers with its own intent once the user has signed in
        LoginSettings.setLoginUserInfo(ApiTestServer.userJson(1));
        // After the result is delivered, the server shows 330 liked without a second tap. This
        // means the like pending from before the login is sent again.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent(login));
        ApiTestServer.settle();
        assertEquals(1, ApiTestServer.get("/articles/330?user_id=1").optInt("is_uped"));
    }

    @Test
    public void loggedOutAvatarLogsInWithQqAndStays() {
        LoginSettings.setLoginUserInfo("");
        activity.findViewById(R.id.user_avatar).performClick();
        ShadowActivity.IntentForResult gate = shadowOf(activity).getNextStartedActivityForResult();
        // Requests started from a fragment carry extra bits above the low 16. Masking with 0xffff
        // leaves the fragment's own request code.
        assertEquals(20, gate.requestCode & 0xffff); // the fragment's request 20
        // The system property supplies the QQ account the login flow reads. It is cleared right
        // after the login so that later tests see no account.
        System.setProperty("deer.qq.account", "QQ-OPENID-5");
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, gate.intent).setup();
        login.get().findViewById(R.id.login_qq).performClick();
        ApiTestServer.settle();
        System.clearProperty("deer.qq.account");
        // the login result has no extra_action: the user is logged in and the lab screen stays
        shadowOf(activity).receiveResult(gate.intent, shadowOf(login.get()).getResultCode(), shadowOf(login.get()).getResultIntent());
        login.pause().stop().destroy();
        ApiTestServer.settle();
        assertTrue(LoginSettings.hasLoginUser());
        assertFalse(activity.isFinishing());
        // Now that a user is logged in, the same avatar tap opens PersonalActivity rather than the
        // login gate.
        activity.findViewById(R.id.user_avatar).performClick();
        assertEquals(PersonalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareAndMoreShowTheirOwnArt() {
        ImageView share = (ImageView) activity.findViewById(R.id.share_img);
        // getCreatedFromResId tells which drawable resource the ImageView was given.
        assertEquals(R.drawable.detail_share_icon, shadowOf(share.getDrawable()).getCreatedFromResId());
        ImageView more = (ImageView) row(1).findViewById(R.id.btn_more);
        assertEquals(R.drawable.detail_more_icon, shadowOf(more.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void reportShowsToast() {
        PopupWindow menu = more(2);
        // Row 2 is article 330 by user 2, so delete is hidden for user 1 and only report is used.
        assertEquals(View.GONE, menu.getContentView().findViewById(R.id.delete).getVisibility());
        menu.getContentView().findViewById(R.id.report).performClick();
        ApiTestServer.settle();
        assertEquals(activity.getString(R.string.report_succ_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteOwnArticle() throws Exception {
        // Row 1 is article 331, user 1's own, so delete is offered. Pending requests are settled
        // before the row count is read.
        PopupWindow menu = more(1);
        ApiTestServer.settle();
        int rows = rv.getAdapter().getItemCount();
        assertEquals(View.VISIBLE, menu.getContentView().findViewById(R.id.delete).getVisibility());
        menu.getContentView().findViewById(R.id.delete).performClick();
        ApiTestServer.settle();
        // Deleting removes one row, which moves article 330 (实验30) up to row 1. The server's first
        // page now starts with 330 as well.
        assertEquals(rows - 1, rv.getAdapter().getItemCount());
        assertEquals("实验30", text(row(1), R.id.txt_title));
        assertEquals(330, ApiTestServer.get("/topics/20/lab_articles?user_id=1&page=1&page_size=30")
                .optJSONArray("articles").getJSONObject(0).optInt("id"));
    }

    @Test
    public void publishIntoLabInsertsAtTop() {
        // For a logged-in user, the add button opens ArticleEditActivity with topic 20. The test
        // posts the article straight to the server, standing in for the editor.
        activity.findViewById(R.id.btn_add_recommend).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(20, ((Topic) edit.getParcelableExtra("extra_model")).getId());

        Map<String, Object> form = new HashMap<>();
        form.put("user_id", 1);
        form.put("topic_id", 20);
        form.put("title", "新实验");
        form.put("content", "刚刚发布");
        TopicDetail published = TopicDetail.parse(ApiTestServer.post("/articles", form));
        // The published article comes back as extra_model and is inserted at row 1. The count goes
        // from 32 to 33.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("extra_model", published));
        ApiTestServer.settle();
        assertEquals(33, rv.getAdapter().getItemCount());
        assertEquals("新实验", text(row(1), R.id.txt_title));

        // With no user, the same button opens the login screen instead of the editor.
        LoginSettings.setLoginUserInfo("");
        activity.findViewById(R.id.btn_add_recommend).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void opensArticleCommentsAndUsers() {
        // repeated taps within half a second are dropped (ClickGuard): let the clock move on
        ClickGuard.isFastClick(0); // restarts ClickGuard's interval now, whatever click an earlier test left in it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(2).findViewById(R.id.card_view).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The card in adapter row 2 is the second article, and it is sent as extra_position 1: its
        // index without the header row.
        assertEquals(1, detail.getIntExtra("extra_position", -1));

        row(2).findViewById(R.id.txt_show_comment).performClick();
        assertEquals(CommentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The author block of row 2 opens user 2's profile. The top avatar opens a profile whose
        // extra_model is set.
        row(2).findViewById(R.id.rl_user_info).performClick();
        Intent user = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(2, ((LoginUser) user.getParcelableExtra("extra_model")).getUserId());

        activity.findViewById(R.id.user_avatar).performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity().getParcelableExtra("extra_model"));
    }
}
