/*
 * Robolectric tests of the personal pages, backed by ApiTestServer seeded from seed() before each
 * test, with user 1 logged in. openUser starts PersonalActivity for a given user and waits for its
 * requests. The static helpers find the PersonalFragment, read its header, tab counts and child
 * tab fragments, and lay out a tab's list so rows can be found. pastClickGuard and tap take care
 * of the half-second tap guard and the cards' gesture detector. swipe drives the edge-drag that
 * closes the page. Tab 0 lists followed topics, tab 1 liked articles and tab 2 posted articles.
 */
package com.garvinex.deer.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvinex.deer.ApiTestServer;
import com.garvinex.deer.R;
import com.garvinex.deer.bus.BusProvider;
import com.garvinex.deer.contentdetail.presenter.ActionType;
import com.garvinex.deer.contentdetail.view.ContentDetailActivity;
import com.garvinex.deer.lab.view.LabTopicContentActivity;
import com.garvinex.deer.login.model.LoginUser;
import com.garvinex.deer.main.view.MainActivity;
import com.garvinex.deer.model.EmptyModel;
import com.garvinex.deer.personal.view.FocusTopicFragment;
import com.garvinex.deer.personal.view.LikedFragment;
import com.garvinex.deer.personal.view.PersonalActivity;
import com.garvinex.deer.personal.view.PersonalFragment;
import com.garvinex.deer.personal.view.RecommendFragment;
import com.garvinex.deer.topiccontent.model.TopicDetail;
import com.garvinex.deer.topiccontent.view.TopicContentActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * The personal pages: the Mine tab, another user's page, the three tabs, swipe back.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalPageTest {

    /** Users 1 (me), 2 (35 posted articles, 3 followed topics), 3 (nothing at all). */
    static String seed() throws Exception {
        // Built with org.json, whose parser accepts the unquoted keys and single quotes used
        // below.
        JSONObject seed = new JSONObject();
        seed.put("users", new JSONArray()
                .put(new JSONObject("{id:1,username:'小鹿',avatar_url:'me_120x120.png',sign:'爱生活'}"))
                .put(new JSONObject("{id:2,username:'阿花',avatar_url:'hua_120x120.png',sign:'喜欢拍照'}"))
                .put(new JSONObject("{id:3,username:'路人',avatar_url:'lu_120x120.png',sign:''}")));
        // User 1 follows topics 10 and 20, user 2 follows all three, and user 3 follows none.
        seed.put("topics", new JSONArray()
                .put(new JSONObject("{id:10,title:'好物推荐',type:'normal',image_url:'t10_600x400.jpg',follower_ids:[1,2]}"))
                .put(new JSONObject("{id:11,title:'旅行',type:'normal',image_url:'t11_600x400.jpg',follower_ids:[2]}"))
                .put(new JSONObject("{id:20,title:'小鹿实验室',type:'explore',recommend_image_url:'t20_1080x540.jpg',"
                        + "image_url:'t20_600x400.jpg',follower_ids:[1,2],publish_at:1700000000000}")));
        JSONArray articles = new JSONArray();
        // Articles 100 to 134 are by user 2; only the first three (i < 3) are liked by user 1.
        for (int i = 0; i < 35; i++) {
            articles.put(new JSONObject().put("id", 100 + i).put("topic_id", 10).put("author_id", 2)
                    .put("title", "文章" + i).put("content", "内容" + i)
                    .put("images", new JSONArray().put("a" + i + "_640x480.jpg"))
                    .put("up_user_ids", i < 3 ? new JSONArray().put(1) : new JSONArray())
                    .put("publish_at", 1700000100000L + i));
        }
        // User 1's only article, liked by user 2. So user 1 counts 2 topics, 3 liked and 1 posted,
        // while user 2 counts 3, 1 and 35.
        articles.put(new JSONObject("{id:200,topic_id:10,author_id:1,title:'我的文章',content:'我写的',"
                + "images:['mine_640x480.jpg'],up_user_ids:[2],publish_at:1700000200000}"));
        seed.put("articles", articles);
        return seed.toString();
    }

    @Before
    public void setUp() throws Exception {
        ApiTestServer.start(seed());
        LoginSettings.setLoginUserInfo(ApiTestServer.userJson(1));
    }

    static ActivityController<PersonalActivity> openUser(long userId) {
        // A started plain activity only serves as the Context for the intent.
        Intent intent = new Intent(Robolectric.setupActivity(Activity.class), PersonalActivity.class);
        // The user passed in extra_model is the one the server returns for userId.
        intent.putExtra("extra_model", LoginUser.fromJson(ApiTestServer.get("/users/" + userId)));
        ActivityController<PersonalActivity> controller = Robolectric.buildActivity(PersonalActivity.class, intent).setup();
        ApiTestServer.settle();
        return controller;
    }

    static PersonalFragment personal(FragmentActivity activity) {
        // the Mine tab tags it with its class name; PersonalActivity puts it into android.R.id.content
        Fragment tagged = activity.getSupportFragmentManager().findFragmentByTag(PersonalFragment.class.getName());
        // The Mine tab's fragment is found by tag. A PersonalActivity's fragment is found by the
        // container id instead.
        return (PersonalFragment) (tagged != null ? tagged
                : activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
    }

    static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    static String tabCount(PersonalFragment fragment, int tab) {
        TabLayout tabs = (TabLayout) fragment.getView().findViewById(R.id.tabs);
        // Each tab shows its count in a custom view's tv_tab_count.
        return ((TextView) tabs.getTabAt(tab).getCustomView().findViewById(R.id.tv_tab_count)).getText().toString();
    }

    static Fragment tabFragment(PersonalFragment fragment, Class<?> cls) {
        return fragment.getChildFragmentManager().findFragmentByTag(cls.getName());
    }

    static RecyclerView list(Fragment tab) {
        RecyclerView rv = (RecyclerView) tab.getView().findViewById(R.id.rcv_content);
        // Measures and lays out at 480 x 4000 px so the RecyclerView binds rows and
        // findViewHolderForAdapterPosition finds them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    static void selectTab(PersonalFragment fragment, int index) {
        ((TabLayout) fragment.getView().findViewById(R.id.tabs)).getTabAt(index).select();
        // Selecting a tab can start that tab's first load, so the server is settled before the
        // caller reads it.
        ApiTestServer.settle();
    }

    /** Repeated taps within half a second are dropped (ClickGuard): let the clock move on. */
    static void pastClickGuard() {
        ClickGuard.isFastClick(0); // restarts ClickGuard's interval now, whatever click an earlier test left in it
        // One second is past the half-second interval, so the next tap counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The cards take taps through a gesture detector: a touch down and up, then the double-tap wait. */
    static void tap(View view) {
        long down = SystemClock.uptimeMillis();
        // Down and up 50 ms apart at (5, 5) form a single tap. Idling 500 ms lets the detector's
        // double-tap wait pass, so it reports the tap.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void ownPageInMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(4).select();
        ApiTestServer.settle();

        PersonalFragment fragment = personal(main);
        assertNotNull(fragment);
        assertEquals("小鹿", text(fragment, R.id.tv_user_name));
        assertEquals("爱生活", text(fragment, R.id.tv_user_des));
        // Counts for user 1 as seeded: 2 followed topics, 3 liked articles, 1 posted article.
        assertEquals("2", tabCount(fragment, 0));
        assertEquals("3", tabCount(fragment, 1));
        assertEquals("1", tabCount(fragment, 2));
        assertEquals(2, list(tabFragment(fragment, FocusTopicFragment.class)).getAdapter().getItemCount());
    }

    @Test
    public void headerRefreshesAfterLogin() {
        LoginSettings.setLoginUserInfo("");
        PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        ApiTestServer.settle();
        PersonalFragment fragment = personal(activity);
        assertEquals("", text(fragment, R.id.tv_user_name));

        // After user 1 is stored, an EmptyModel posted on the bus makes the already shown page
        // load the header and counts again.
        LoginSettings.setLoginUserInfo(ApiTestServer.userJson(1));
        BusProvider.getBus().post(new EmptyModel());
        ApiTestServer.settle();
        assertEquals("小鹿", text(fragment, R.id.tv_user_name));
        assertEquals("2", tabCount(fragment, 0));
    }

    @Test
    public void otherUsersPageOpensTopics() {
        PersonalActivity activity = openUser(2).get();
        PersonalFragment fragment = personal(activity);
        assertEquals("阿花", text(fragment, R.id.tv_user_name));
        assertEquals("35", tabCount(fragment, 2));

        RecyclerView topics = list(tabFragment(fragment, FocusTopicFragment.class));
        // User 2 follows all three seeded topics.
        assertEquals(3, topics.getAdapter().getItemCount());
        ShadowActivity shadow = shadowOf(activity);
        pastClickGuard();
        topics.findViewHolderForAdapterPosition(0).itemView.performClick();
        // a lab (explore) topic opens the lab screen, any other the topic screen
        Intent opened = shadow.getNextStartedActivity();
        Topic topic = opened.getParcelableExtra("extra_model");
        // Which topic comes first is not fixed here, so the expected screen is chosen from the
        // topic that was opened.
        assertEquals((topic.isExplore() ? LabTopicContentActivity.class : TopicContentActivity.class).getName(),
                opened.getComponent().getClassName());

        // The toolbar's home item finishes a PersonalActivity.
        shadow.clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void postedTabPagesAndFollowsDetailResult() {
        PersonalActivity activity = openUser(2).get();
        PersonalFragment fragment = personal(activity);
        selectTab(fragment, 2);
        RecommendFragment posted = (RecommendFragment) tabFragment(fragment, RecommendFragment.class);
        RecyclerView rv = list(posted);
        // 30 articles and the loading row, while another page waits
        assertEquals(31, rv.getAdapter().getItemCount());

        posted.loadMore();
        ApiTestServer.settle();
        // After the second page all 35 are shown and the loading row is gone.
        assertEquals(35, rv.getAdapter().getItemCount());

        // the card opens the detail for result 30; its DELETE result drops the row
        pastClickGuard();
        // The card reacts to touch events through its gesture detector and not to performClick,
        // hence tap().
        tap(list(posted).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_view));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentDetailActivity.class.getName(), detail.getComponent().getClassName());
        TopicDetail article = detail.getParcelableExtra("extra_model");
        Intent result = new Intent().putExtra("extra_model", article).putExtra("extra_position", 0)
                .putExtra("extra_action", ActionType.DELETE);
        // A DELETE result with extra_position 0 removes that row, so 35 becomes 34.
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(34, rv.getAdapter().getItemCount());
    }

    @Test
    public void likedTabAndEmptyView() {
        PersonalFragment fragment = personal(openUser(2).get());
        selectTab(fragment, 1);
        // User 2 liked only article 200.
        assertEquals(1, list(tabFragment(fragment, LikedFragment.class)).getAdapter().getItemCount());

        PersonalFragment empty = personal(openUser(3).get());
        // User 3 has no topics and no articles, so the topics tab and the posted tab both show
        // their empty view.
        assertEquals(View.VISIBLE, tabFragment(empty, FocusTopicFragment.class).getView()
                .findViewById(R.id.ll_empty_view).getVisibility());
        selectTab(empty, 2);
        assertEquals(View.VISIBLE, tabFragment(empty, RecommendFragment.class).getView()
                .findViewById(R.id.ll_empty_view).getVisibility());
    }

    @Test
    public void selectedTabSurvivesRecreation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabLayout) controller.get().findViewById(R.id.tabs)).getTabAt(4).select();
        ApiTestServer.settle();
        // Tab 1 (liked) is selected inside the Mine tab's page before recreating.
        selectTab(personal(controller.get()), 1);

        controller.recreate();
        ApiTestServer.settle();
        PersonalFragment fragment = personal(controller.get());
        assertEquals(1, ((TabLayout) fragment.getView().findViewById(R.id.tabs)).getSelectedTabPosition());
        assertTrue(fragment.isVisible());
        // After recreation the page restores both its own tab and the visible child fragment.
        assertTrue(tabFragment(fragment, LikedFragment.class).isVisible());
        // the Mine tab shows no back button, recreated too
        assertEquals(0, controller.get().getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    }

    @Test
    public void recreatedPersonalActivityHoldsOnePage() {
        ActivityController<PersonalActivity> controller = openUser(2);
        controller.recreate();
        ApiTestServer.settle();
        // Recreation must reuse the restored fragment; a second PersonalFragment would make this
        // count 2.
        int pages = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalFragment) pages++;
        }
        assertEquals(1, pages);
        assertEquals("阿花", text(personal(controller.get()), R.id.tv_user_name));
    }

    /** Drags from the left edge to x = to, 20 px a step stepMs apart, lets go, and lets the panel settle. */
    static void swipe(PersonalActivity activity, int to, int stepMs) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        // The touch starts 2 px from the left edge, at y = 300.
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 2, 300, 0));
        // Moves go from x = 20 in 20 px steps and stop below to. For to = 200 that makes nine
        // moves, 20 to 180, before the release at 200.
        for (int x = 20; x < to; x += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            decor.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, 300, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to, 300, 0));
        // the panel settles frame by frame; off screen, it closes the activity
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.getChildAt(0).computeScroll();
        }
    }

    @Test
    public void swipeFromLeftEdgeCloses() {
        PersonalActivity activity = openUser(2).get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int width = decor.getWidth();
        assertTrue(width > 0);
        // a slow short drag springs back
        swipe(activity, width / 5, 200);
        assertEquals(0, ((ViewGroup) decor.getChildAt(0)).getChildAt(0).getLeft());
        assertFalse(activity.isFinishing());

        // Nearly the full width at 10 ms per step carries the panel off screen, and the activity
        // finishes.
        swipe(activity, width - 10, 10);
        assertTrue(activity.isFinishing());
    }
}
