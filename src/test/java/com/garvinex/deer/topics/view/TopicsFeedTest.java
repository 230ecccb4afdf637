package com.garvinex.deer.topics.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvinex.deer.ApiTestServer;
import com.garvinex.deer.feedback.FeedbackActivity;
import com.garvinex.deer.main.view.MainActivity;
import com.garvinex.deer.topiccontent.view.TopicContentActivity;
import com.garvinex.deer.topics.model.Topic;
import com.garvinex.deer.topics.presenter.TopicsPresenter;
import com.garvinex.deer.topics.view.adapter.TopicsAdapter;
import com.garvinex.deer.util.ClickGuard;
import com.garvinex.deer.util.LoginSettings;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The topics tab as MainActivity shows it at start, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class TopicsFeedTest {

    private ActivityController<MainActivity> controller;
    private TopicsFragment fragment;

    private void open(int topicCount, int userId) {
        TopicSeeds.start(topicCount, userId);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        fragment = (TopicsFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(TopicsFragment.class.getName());
        assertNotNull(fragment);
        for (int i = 0; i < 400 && presenter().getTopics().isEmpty(); i++) {
            ApiTestServer.settle(50);
        }
        settle();
    }

    private void settle() {
        ApiTestServer.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private TopicsPresenter presenter() {
        return (TopicsPresenter) fragment.getPresenter();
    }

    private RecyclerView.ViewHolder holderAt(int position) {
        RecyclerView.ViewHolder holder = fragment.mTopicsRcv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder;
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void feedShowsTheDailyTipThenTopicCards() {
        open(3, 1);
        assertEquals(4, presenter().getTopics().size());
        View header = holderAt(0).itemView;
        assertTrue(header.findViewById(com.garvinex.deer.R.id.txt_tips) instanceof TextView);
        assertEquals(TopicSeeds.TIP, text(header, com.garvinex.deer.R.id.txt_tips));
        assertEquals("—— 小鹿", text(header, com.garvinex.deer.R.id.txt_tips_author));
        assertTrue(texts(header).contains(new SimpleDateFormat("yyyy年MM月dd日").format(new Date())));
        View card = holderAt(1).itemView;
        assertEquals("#话题3#", text(card, com.garvinex.deer.R.id.txt_title));
        assertEquals("摘要3", text(card, com.garvinex.deer.R.id.txt_desc));
        assertEquals("0 人关注", text(card, com.garvinex.deer.R.id.txt_follow));
        assertEquals(2, ((android.view.ViewGroup) card.findViewById(com.garvinex.deer.R.id.tags_box)).getChildCount());
        // the tips are stored as tips: the signed-in user stays signed in
        assertEquals(1, LoginSettings.getLoginUser().getUserId());
        assertTrue(LoginSettings.getDailyTips().contains(TopicSeeds.TIP));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() {
        open(35, 1);
        assertEquals(31, presenter().getTopics().size());
        assertTrue(presenter().isHasNext());
        fragment.mTopicsRcv.scrollToPosition(30);
        settle();
        assertEquals(36, presenter().getTopics().size());
        assertEquals("话题1", presenter().getTopics().get(35).getTitle());
        assertTrue(fragment.isEnd());
    }

    @Test
    public void pullToRefreshReloadsPageOne() {
        open(3, 1);
        ApiTestServer.post("/topics/3/follow", Collections.singletonMap("user_id", 2));
        new RefreshListener(fragment).onRefresh();
        assertTrue(fragment.mRefreshLayout.isRefreshing());
        settle();
        assertFalse(fragment.mRefreshLayout.isRefreshing());
        assertEquals(1, presenter().getTopics().get(1).getFollowUserNum());
        assertEquals("1 人关注", text(holderAt(1).itemView, com.garvinex.deer.R.id.txt_follow));
    }

    @Test
    public void aFlingSnapsTheNextCardAndShowsTheToolbar() {
        open(5, 1);
        assertEquals(View.GONE, fragment.mToolBarLayout.getVisibility());
        assertTrue(fragment.mTopicsRcv.fling(0, 2000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        int first = ((LinearLayoutManager) fragment.mTopicsRcv.getLayoutManager()).findFirstVisibleItemPosition();
        assertTrue("list did not move", first >= 1 || fragment.mTopicsRcv.canScrollVertically(-1));
        assertEquals(View.VISIBLE, fragment.mToolBarLayout.getVisibility());
        assertNotNull(fragment.selectedHolder);
        assertEquals(View.VISIBLE, fragment.selectedHolder.itemView
                .findViewById(com.garvinex.deer.R.id.tags_box).getVisibility());
    }

    @Test
    public void openingATopicAndGettingItsFollowStateBack() {
        open(3, 1);
        ClickGuard.isFastClick(0); // restarts ClickGuard's interval now, whatever click an earlier test left in it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        holderAt(1).itemView.performClick();
        ShadowActivity shadow = shadowOf(controller.get());
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(TopicContentActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(10, started.requestCode & 0xffff);
        Topic topic = started.intent.getParcelableExtra("extra_model");
        assertEquals("话题3", topic.getTitle());
        assertEquals(1, started.intent.getIntExtra("extra_position", -1));

        topic.setFollowed(true);
        Intent result = new Intent().putExtra("extra_model", topic).putExtra("extra_position", 1);
        shadow.receiveResult(started.intent, Activity.RESULT_OK, result);
        assertTrue(presenter().getTopics().get(1).isFollowed());
        assertFalse(presenter().getTopics().get(2).isFollowed());
    }

    @Test
    public void feedbackOpensTheFeedbackScreen() {
        open(1, 1);
        fragment.mFeedTxt.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aFailedRefreshStopsTheSpinnerAndAllowsARetry() throws InterruptedException {
        open(3, 1);
        String url = System.getProperty("deer.api.url");
        System.setProperty("deer.api.url", "http://127.0.0.1:1");
        try {
            new RefreshListener(fragment).onRefresh();
            for (int i = 0; i < 60 && presenter().isLoading(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            System.setProperty("deer.api.url", url);
        }
        assertFalse(fragment.mRefreshLayout.isRefreshing());
        assertFalse(presenter().isLoading());
        assertTrue(presenter().isHasNext());
        assertEquals(4, presenter().getTopics().size());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) all.append(texts(group.getChildAt(i))).append('|');
        }
        return all.toString();
    }
}
