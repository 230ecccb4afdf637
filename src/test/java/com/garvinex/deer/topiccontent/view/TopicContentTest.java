/*
 * Opens TopicContentActivity the way the topics feed does, against ApiTestServer seeded by
 * TopicSeeds with three topics, and checks the header, the article rows and each action the screen
 * offers. build seeds the server and signs in userId, where 0 means signed out. open runs setup
 * and polls until the presenter holds both articles and extras, and settle drains server work and
 * advances the main looper. A signed-out action starts LoginActivity with request code 20 and an
 * extra_action; logInAndReturn stores user 1 and replays the intent's extras as the result, after
 * which the screen must finish that action. tearDown destroys any live activity.
 */
package com.garvinex.deer.topiccontent.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvinex.deer.ApiTestServer;
import com.garvinex.deer.R;
import com.garvinex.deer.contentdetail.presenter.ActionType;
import com.garvinex.deer.contentdetail.view.ContentDetailActivity;
import com.garvinex.deer.custom.view.ShareDialog;
import com.garvinex.deer.login.model.LoginUser;
import com.garvinex.deer.login.view.LoginActivity;
import com.garvinex.deer.main.view.MainActivity;
import com.garvinex.deer.personal.view.PersonalActivity;
import com.garvinex.deer.publish.view.ArticleEditActivity;
import com.garvinex.deer.topiccontent.model.ReadRecord;
import com.garvinex.deer.topiccontent.model.TopicDetail;
import com.garvinex.deer.topiccontent.presenter.TopicAction;
import com.garvinex.deer.topiccontent.presenter.TopicContentPresenter;
import com.garvinex.deer.topics.model.Tag;
import com.garvinex.deer.topics.model.Topic;
import com.garvinex.deer.topics.view.TopicSeeds;
import com.garvinex.deer.util.ClickGuard;
import com.garvinex.deer.util.LoginSettings;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import io.realm.Realm;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The topic screen opened as the topics feed opens it (topic + row as extras), against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class TopicContentTest {

    private ActivityController<TopicContentActivity> controller;
    private TopicContentActivity activity;
    /** When set, the opener's topic comes without tags (the server's copy still has them). */
    private boolean untagged;

    /**
     * Returns an unstarted controller, so a test can choose to run only create(), as
     * aTopicAnsweringAfterTheScreenClosedIsDropped does.
     */
    private ActivityController<TopicContentActivity> build(int userId, boolean fromPush) {
        ClickGuard.isFastClick(0); // restarts ClickGuard's interval now, whatever click an earlier test left in it
        // Topic 1, the one opened here, holds the seed's two articles; topics 2 and 3 exist only
        // to fill the server.
        TopicSeeds.start(3, userId);
        // Fetched as the given user, so the opener's copy carries that user's view of the topic.
        Topic topic = Topic.fromJson(ApiTestServer.get("/topics/1?user_id=" + userId));
        if (untagged) topic.setTags(new ArrayList<Tag>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicContentActivity.class)
                .putExtra("extra_model", topic).putExtra("extra_position", 3).putExtra("extra_from_push", fromPush);
        return Robolectric.buildActivity(TopicContentActivity.class, intent);
    }

    private void open(int userId, boolean fromPush) {
        controller = build(userId, fromPush).setup();
        activity = controller.get();
        // Polls at most 400 times with 50 ms settles, about 20 seconds, and stops as soon as both
        // articles and extras are present. setup() returns before the server's answers arrive.
        for (int i = 0; i < 400 && (presenter().getArticles().isEmpty() || presenter().getExtras() == null); i++) {
            ApiTestServer.settle(50);
        }
        settle();
    }

    /**
     * Drains the test server first, then advances the main looper by 500 ms so callbacks and
     * delayed posts within that window run.
     */
    private void settle() {
        ApiTestServer.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private TopicContentPresenter presenter() {
        return activity.getPresenter();
    }

    /**
     * Position 0 is the topic description row. Then come article rows: 1 is article 101 (the lamp)
     * and 2 is article 100 (the shoe). The assertion names the position when that row is not laid
     * out.
     */
    private View row(int position) {
        RecyclerView.ViewHolder holder = activity.mContentRcv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /**
     * Only 100 ms of looper time, which does not drain the server; tests call settle when they
     * need the server's state or its failure.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Wipes the server's topics and articles, so the next follow or like answers 404. */
    private static void serverLosesEverything() {
        // Only user 1 remains, so follows and likes on topic 1 and its articles fail.
        ApiTestServer.start("{\"users\":[{\"id\":1,\"username\":\"小鹿\"}]}");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Checks both the target screen and the request code; in these tests 10 is the editor, 20 is
     * login and 30 is the article detail.
     */
    private ShadowActivity.IntentForResult next(Class<?> screen, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    /** What LoginActivity does on success: the user is stored and the intent's extras come back. */
    private void logInAndReturn(ShadowActivity.IntentForResult login) {
        LoginSettings.setLoginUserInfo(ApiTestServer.userJson(1));
        // putExtras copies extra_action and the other extras of the login intent into the result,
        // so the screen knows which action to resume.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtras(login.intent));
        settle();
    }

    /**
     * Read as user 1, so is_uped reflects user 1's like.
     */
    private JSONObject serverArticle(long id) {
        return ApiTestServer.get("/articles/" + id + "?user_id=1");
    }

    @After
    public void tearDown() {
        // Skips tests that never opened the screen and the one that already destroyed it.
        if (controller != null && !activity.isDestroyed()) controller.pause().stop().destroy();
    }

    @Test
    public void headerThenArticlesFromTheServer() {
        open(1, false);
        assertEquals("话题1", activity.mTwoLineTitleTxt.getText().toString());
        // Two articles in topic 1, and one follower: user 2 is topic 1's only follower_id.
        assertEquals("2 篇文章 · 1 人关注", activity.mFollowRankingTxt.getText().toString());
        // Topic 1 is seeded with two tags: its own and the shared tag 1000.
        assertEquals(2, activity.mTagBox.getChildCount());
        assertEquals("关注", activity.mFollowBtn.getText().toString());
        assertEquals("关于话题1的描述", text(row(0), R.id.txt_topic_desc));
        assertEquals(2, presenter().getArticles().size());
        View lamp = row(1);
        assertEquals("我的台灯", text(lamp, R.id.txt_title));
        // Article 101 is seeded with price 0 and an empty brand and other_desc, and its row hides
        // ll_tag.
        assertEquals(View.GONE, lamp.findViewById(R.id.ll_tag).getVisibility());
        View shoe = row(2);
        // One like, from user 2. It is not selected because user 1 has not liked it.
        assertEquals("1", text(shoe, R.id.txt_like_num));
        assertFalse(shoe.findViewById(R.id.txt_like_num).isSelected());
        // The content's line break shows as a space in the description.
        assertEquals("穿了三个月 很舒服", text(shoe, R.id.description_txt));
        assertEquals("阿花", text(shoe, R.id.txt_author));
        assertEquals("2 图", text(shoe, R.id.txt_picture_count));
        // The fullwidth yuan sign, then 299: the seeded 299.0 is shown without decimals.
        assertEquals("\uffe5299", text(shoe, R.id.txt_price));
        assertEquals("某品牌", text(shoe, R.id.txt_brand));
    }

    @Test
    public void collapsingTheHeaderRestylesItAndPullToRefreshOnlyWorksExpanded() {
        open(1, false);
        // Collapses without animation, so only the looper idle below is needed for the offset
        // listener to run.
        activity.mAppBarLayout.setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.mRefreshLayout.isEnabled());
        assertTrue(activity.scrimsShown);
        assertEquals(1f, activity.mTwoLineTitleCollapsedTxt.getAlpha(), 0.01f);

        activity.mAppBarLayout.setExpanded(true, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.mRefreshLayout.isEnabled());
        assertFalse(activity.scrimsShown);
        assertEquals(View.GONE, activity.mTwoLineTitleCollapsedTxt.getVisibility());
        // The like is made straight on the server as user 1, so only the refresh can bring count 2
        // and the selected state into the row.
        ApiTestServer.post("/articles/100/like", Collections.singletonMap("user_id", 1));
        // Calling the listener directly stands in for a pull gesture.
        new TopicRefreshListener(activity).onRefresh();
        settle();
        assertFalse(activity.mRefreshLayout.isRefreshing());
        assertEquals("2", text(row(2), R.id.txt_like_num));
        assertTrue(row(2).findViewById(R.id.txt_like_num).isSelected());
    }

    @Test
    public void followThenUnfollow() {
        open(1, false);
        tap(activity.mFollowBtn);
        // After only the 100 ms tap idle, the button and follower count (1 to 2) already show the
        // follow, before settle sends it to the server.
        assertEquals("已关注", activity.mFollowBtn.getText().toString());
        assertEquals("2 篇文章 · 2 人关注", activity.mFollowRankingTxt.getText().toString());
        settle();
        assertEquals(1, ApiTestServer.get("/topics/1?user_id=1").optInt("is_followed"));
        // Following also subscribes the push client to topic "TOPIC:1", and unfollowing removes
        // it.
        assertTrue(MiPushClient.getAllTopic(activity).contains("TOPIC:1"));

        tap(activity.mFollowBtn);
        settle();
        assertEquals("关注", activity.mFollowBtn.getText().toString());
        assertEquals(0, ApiTestServer.get("/topics/1?user_id=1").optInt("is_followed"));
        assertFalse(MiPushClient.getAllTopic(activity).contains("TOPIC:1"));

        // Finishing returns the topic's latest follow state together with the position it was
        // opened with.
        activity.finish();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(((Topic) result.getParcelableExtra("extra_model")).isFollowed());
        assertEquals(3, result.getIntExtra("extra_position", -1));
    }

    @Test
    public void tagsLoadedForATopicOpenedWithoutThemAreShown() {
        // Must be set before open, since build reads it when making the opener's topic.
        untagged = true;
        open(1, false);
        assertEquals(View.VISIBLE, activity.mTagBox.getVisibility());
        assertEquals(2, activity.mTagBox.getChildCount());
    }

    @Test
    public void aTopicAnsweringAfterTheScreenClosedIsDropped() {
        // Only create() runs, and the activity is destroyed before the server answers. The
        // presenter must still hold the opener's Topic instance afterwards, so the late answer was
        // dropped.
        controller = build(1, false).create();
        activity = controller.get();
        TopicContentPresenter presenter = presenter();
        Topic opened = presenter.getTopic();
        controller.destroy();
        settle();
        assertSame(opened, presenter.getTopic());
    }

    @Test
    public void pricesWithDecimalsParseUnderACommaLocale() {
        Locale locale = Locale.getDefault();
        // German formatting uses a comma as the decimal separator; the price "12.5" sent by the
        // server must still come back as "12.5".
        Locale.setDefault(Locale.GERMANY);
        try {
            open(1, false);
            Map<String, Object> form = new HashMap<>();
            form.put("user_id", 2);
            form.put("topic_id", 1);
            form.put("title", "一盏灯");
            form.put("content", "很亮");
            form.put("price", "12.5");
            ApiTestServer.post("/articles", form);
            new TopicRefreshListener(activity).onRefresh();
            settle();
            // The new article by user 2 joins the two seeded ones and is listed first.
            assertEquals(3, presenter().getArticles().size());
            assertEquals("12.5", presenter().getArticles().get(0).getPrice());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aFailedFollowIsUndone() {
        open(1, false);
        serverLosesEverything();
        // performClick without idling shows the immediate follow before the failing request is
        // settled.
        activity.mFollowBtn.performClick();
        assertEquals("已关注", activity.mFollowBtn.getText().toString());
        settle();
        assertEquals("关注", activity.mFollowBtn.getText().toString());
        // After the 404 the button, the follower count (back to 1) and the presenter's topic are
        // all restored.
        assertEquals("2 篇文章 · 1 人关注", activity.mFollowRankingTxt.getText().toString());
        assertFalse(presenter().getTopic().isFollowed());
    }

    @Test
    public void signedOutFollowLogsInThenFollows() {
        open(0, false);
        tap(activity.mFollowBtn);
        ShadowActivity.IntentForResult login = next(LoginActivity.class, 20);
        assertEquals(TopicAction.FOLLOW, login.intent.getSerializableExtra("extra_action"));
        logInAndReturn(login);
        assertEquals(1, ApiTestServer.get("/topics/1?user_id=1").optInt("is_followed"));
        assertEquals("已关注", activity.mFollowBtn.getText().toString());
    }

    @Test
    public void likeThenUnlikeFromTheRow() {
        open(1, false);
        // Taps row 2, the shoe: its like count goes from 1 (user 2) to 2 with user 1's like.
        tap(row(2).findViewById(R.id.txt_like_num));
        assertEquals("2", text(row(2), R.id.txt_like_num));
        assertTrue(row(2).findViewById(R.id.txt_like_num).isSelected());
        settle();
        assertEquals(1, serverArticle(100).optInt("is_uped"));
        assertEquals(2, serverArticle(100).optInt("up_user_num"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(row(2).findViewById(R.id.txt_like_num));
        settle();
        assertEquals("1", text(row(2), R.id.txt_like_num));
        assertEquals(0, serverArticle(100).optInt("is_uped"));
    }

    @Test
    public void theStickyHeaderLikesAndAFailedLikeIsUndone() {
        open(1, false);
        // Shows the sticky header for the first article, 101, which starts with no likes.
        activity.setItemHeaderVisible(true);
        assertEquals("0", activity.mTopLikeNumTxt.getText().toString());
        tap(activity.mTopLikeNumTxt);
        assertEquals("1", activity.mTopLikeNumTxt.getText().toString());
        settle();
        assertEquals("1", ApiTestServer.get("/articles/101?user_id=1").optString("up_user_num"));

        serverLosesEverything();
        // With the server wiped, the unlike drops the count to 0 at once; after settle both the
        // count of 1 and the liked state come back.
        activity.mTopLikeNumTxt.performClick();
        assertEquals(0, presenter().getArticles().get(0).getUpUserNum());
        settle();
        assertEquals(1, presenter().getArticles().get(0).getUpUserNum());
        assertTrue(presenter().getArticles().get(0).isUped());
        assertEquals("1", activity.mTopLikeNumTxt.getText().toString());
    }

    @Test
    public void signedOutLikeLogsInThenLikes() {
        open(0, false);
        tap(row(2).findViewById(R.id.txt_like_num));
        ShadowActivity.IntentForResult login = next(LoginActivity.class, 20);
        assertEquals(TopicAction.LIKE, login.intent.getSerializableExtra("extra_action"));
        logInAndReturn(login);
        assertEquals(1, serverArticle(100).optInt("is_uped"));
        assertEquals("2", text(row(2), R.id.txt_like_num));
    }

    @Test
    public void openingAnArticleThenUpdateAndDeleteResults() {
        open(1, false);
        row(2).performClick();
        ShadowActivity.IntentForResult detail = next(ContentDetailActivity.class, 30);
        TopicDetail shoe = detail.intent.getParcelableExtra("extra_model");
        assertEquals(100, shoe.getId());
        // extra_position counts articles, not rows: row 2 minus the header row is article index 1.
        assertEquals(1, detail.intent.getIntExtra("extra_position", -1));

        shoe.setUpUserNum(5);
        shoe.setUped(true);
        // Plays an UPDATE answer from the detail screen carrying 5 likes; row 2 must show the
        // returned model.
        shadowOf(activity).receiveResult(detail.intent, Activity.RESULT_OK, new Intent().putExtra("extra_model", shoe)
                .putExtra("extra_position", 1).putExtra("extra_action", ActionType.UPDATE));
        settle();
        assertEquals("5", text(row(2), R.id.txt_like_num));

        shadowOf(activity).receiveResult(detail.intent, Activity.RESULT_OK, new Intent().putExtra("extra_model", shoe)
                .putExtra("extra_position", 1).putExtra("extra_action", ActionType.DELETE));
        settle();
        assertEquals(1, presenter().getArticles().size());
        // One article remains, yet the adapter counts 3 items: the header, the article row and one
        // more item.
        assertEquals(3, activity.mContentRcv.getAdapter().getItemCount());
    }

    @Test
    public void authorOpensTheirPersonalPage() {
        open(1, false);
        row(2).findViewById(R.id.rl_user_info).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalActivity.class.getName(), started.getComponent().getClassName());
        // Article 100's author is user 2.
        assertEquals(2, ((LoginUser) started.getParcelableExtra("extra_model")).getUserId());
    }

    @Test
    public void publishOpensTheEditorAndPutsTheArticleOnTop() {
        open(1, false);
        tap(activity.mPublishTxt);
        // The editor is opened with topic 1.
        ShadowActivity.IntentForResult editor = next(ArticleEditActivity.class, 10);
        assertEquals(1, ((Topic) editor.intent.getParcelableExtra("extra_model")).getId());
        TopicDetail created = TopicDetail.parse(serverArticle(101));
        // A copy of article 101 with id 999 and a new title plays the newly published article; it
        // must land at index 0 and row 1.
        created.setId(999);
        created.setTitle("新文章");
        shadowOf(activity).receiveResult(editor.intent, Activity.RESULT_OK, new Intent().putExtra("extra_model", created));
        settle();
        assertEquals(999, presenter().getArticles().get(0).getId());
        assertEquals("新文章", text(row(1), R.id.txt_title));
        // Nothing else, such as a login, was started after the editor.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void signedOutPublishLogsInThenOpensTheEditorOnce() {
        open(0, false);
        tap(activity.mPublishTxt);
        ShadowActivity.IntentForResult login = next(LoginActivity.class, 20);
        assertEquals(TopicAction.PUBLISH, login.intent.getSerializableExtra("extra_action"));
        logInAndReturn(login);
        // After login the editor is started exactly once; the null below rules out a second start.
        next(ArticleEditActivity.class, 10);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void shareOpensTheShareSheet() {
        open(1, false);
        activity.mShareView.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss(); // a shown sheet stays on the share bus for later tests
    }

    @Test
    public void reportAfterLoginShowsAToast() {
        open(0, false);
        // Called on the presenter directly, for article index 1 (article 100), while signed out.
        presenter().reportArticle(presenter().getArticles().get(1));
        ShadowActivity.IntentForResult login = next(LoginActivity.class, 20);
        assertEquals(TopicAction.REPORT, login.intent.getSerializableExtra("extra_action"));
        logInAndReturn(login);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingAnOwnArticleRemovesItsRow() {
        open(1, false);
        // Index 0 is article 101, by user 1; article 100 then moves up to index 0 and row 1.
        presenter().deleteArticle(presenter().getArticles().get(0));
        settle();
        assertEquals(1, presenter().getArticles().size());
        assertEquals(100, presenter().getArticles().get(0).getId());
        assertEquals("一双好鞋", text(row(1), R.id.txt_title));
    }

    @Test
    public void theTopicIsRememberedAsRead() {
        open(1, false);
        ReadRecord record = Realm.getDefaultInstance().where(ReadRecord.class).equalTo("topicId", 1L).findFirst();
        assertNotNull(record);
        assertTrue(record.isRead());
        // Only checks that a timestamp was stored, not its value.
        assertTrue(record.getReadAt() > 1000);
        assertTrue(presenter().isTopicStored());
    }

    @Test
    public void backFromAPushOpenedTopicGoesToTheMainScreen() {
        open(1, true);
        // A task list whose base activity is this screen gives the push-opened screen nothing
        // beneath it; finishing it must then start MainActivity.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(activity, TopicContentActivity.class);
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        activity.finish();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }
}
