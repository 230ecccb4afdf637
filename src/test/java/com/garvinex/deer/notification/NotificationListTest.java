/*
 * Robolectric tests of the Messages tab: row content by message type, clearing the unread badge,
 * tap targets, paging, and the empty view. openMessages seeds the server with one article and a
 * given number of messages, logs user 1 in, and starts MainActivity on tab 3. It then measures and
 * lays out the whole window so the RecyclerView binds its rows. The fields it sets are used by the
 * helpers row, text and presenter, so every test calls openMessages first. click resets ClickGuard
 * and advances the clock before each tap, so taps in one test are not dropped as too fast.
 */
package com.garvinex.deer.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvinex.deer.ApiTestServer;
import com.garvinex.deer.R;
import com.garvinex.deer.login.model.LoginUser;
import com.garvinex.deer.main.MainSeed;
import com.garvinex.deer.main.view.MainActivity;
import com.garvinex.deer.notification.presenter.NotificationPresenter;
import com.garvinex.deer.notification.view.NotificationFragment;
import com.garvinex.deer.topiccontent.model.TopicDetail;
import com.garvinex.deer.util.ClickGuard;
import com.garvinex.deer.util.LoginSettings;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotificationListTest {

    /**
     * Set by openMessages and replaced in every test.
     */
    private MainActivity activity;
    private NotificationFragment fragment;
    private RecyclerView list;

    /** Logs in, starts the main screen on the Messages tab (as a push would, with extra_position). */
    private void openMessages(int messages) {
        ApiTestServer.start(MainSeed.seed(1, messages));
        MainSeed.login();
        // Sets the badge count beforehand so the test can see the tab clear it.
        LoginSettings.setMessageCount(messages);
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("extra_position", 3);
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ApiTestServer.settle();
        fragment = (NotificationFragment) activity.getSupportFragmentManager().findFragmentByTag(NotificationFragment.class.getName());
        list = (RecyclerView) fragment.getView().findViewById(R.id.rcv_content);
        View root = activity.getWindow().getDecorView();
        // A 1080 x 8000 px layout is tall enough to bind every row of a 30-message page, so row()
        // finds a view holder for each position.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
    }

    private NotificationPresenter presenter() {
        return (NotificationPresenter) fragment.getPresenter();
    }

    private View row(int position) {
        // Returns null and throws here for a position that has not been laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void click(View view) {
        ClickGuard.isFastClick(0); // restarts ClickGuard's interval now, whatever click an earlier test left in it
        // One second is past the half-second interval, so the tap that follows counts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
    }

    @Test
    public void firstPageShowsTheRowsByTypeAndClearsTheBadge() {
        openMessages(4);
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.tabs)).getSelectedTabPosition());
        assertEquals(4, presenter().getMessages().size());
        assertEquals(0, LoginSettings.getMessageCount());
        assertEquals(View.GONE, activity.findViewById(R.id.txt_message_count).getVisibility());
        assertEquals(0, ApiTestServer.get("/users/1/messages/count").optInt("count"));

        // Newest first: reply_comment, comment_article, up_article, system.
        View reply = row(0);
        assertTrue(text(reply, R.id.txt_user_name).contains("阿毛"));
        assertTrue(text(reply, R.id.txt_user_name).contains("回复了你的评论"));
        assertEquals("我的评论", text(reply, R.id.txt_reply_to));
        assertEquals("回复你", text(reply, R.id.txt_notification_content));
        assertEquals(View.VISIBLE, reply.findViewById(R.id.v_status).getVisibility());
        assertEquals(View.VISIBLE, reply.findViewById(R.id.iv_cover).getVisibility());
        assertTrue(text(row(1), R.id.txt_user_name).contains("评论了你的文章"));
        // Row 2 is an up_article, which shows no content line.
        assertEquals(View.GONE, row(2).findViewById(R.id.txt_notification_content).getVisibility());
        assertEquals("消息0", text(row(3), R.id.txt_notification_content));
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.ll_empty_view).getVisibility());
    }

    @Test
    public void tapsOpenTheUserTheLinkOrTheArticle() {
        openMessages(4);
        // The avatar opens the sender's page; the sender is user 2 in every seeded message.
        click(row(0).findViewById(R.id.iv_user_avatar));
        Intent personal = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.garvinex.deer.personal.view.PersonalActivity", personal.getComponent().getClassName());
        assertEquals(2, ((LoginUser) personal.getParcelableExtra("extra_model")).getUserId());

        // Row 3 is the system message, so it opens its link_url in the web view.
        click(row(3).findViewById(R.id.v_item));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.garvinex.deer.others.WebViewActivity", web.getComponent().getClassName());
        assertEquals("127.0.0.1/notice", web.getStringExtra("URL"));

        // Row 2 (up_article) opens article 100's detail and passes the row position, 2, as
        // extra_position.
        click(row(2).findViewById(R.id.v_item));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.garvinex.deer.contentdetail.view.ContentDetailActivity", detail.getComponent().getClassName());
        assertEquals(100, ((TopicDetail) detail.getParcelableExtra("extra_model")).getId());
        assertEquals(2, detail.getIntExtra("extra_position", -1));

        // A second tap right after the first is dropped.
        click(row(1).findViewById(R.id.v_item));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Only 100 ms after the guarded click, so ClickGuard drops this tap and exactly one launch
        // is recorded.
        row(1).findViewById(R.id.v_item).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity() != null);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loadsMoreWhileHasNextAndReloadsWhenTheTabIsShownAgain() {
        openMessages(35);
        // A page holds 30 of the 35 messages.
        assertEquals(30, presenter().getMessages().size());
        // All 30 rows fit the 8000 px layout, so the list has already asked for page 2 (only while has_next);
        // page 2's has_next may land off the main thread at any moment, so hasNext() is not read here.
        assertTrue(presenter().isLoading());
        // loadMore then fetches the remaining 5, and after that the list reports its end.
        fragment.loadMore();
        ApiTestServer.settle();
        assertEquals(35, presenter().getMessages().size());
        assertTrue(fragment.isEnd());

        Map<String, Object> like = new HashMap<>();
        like.put("user_id", 2);
        // A like on article 100 creates a new unread up_article message for its author, user 1.
        ApiTestServer.post("/articles/100/like", like);   // a fresh up_article message for user 1
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        tabs.getTabAt(0).select();
        // Leaving and re-entering the tab reloads from the first page, so the list is back to 30
        // and the new unread message is at the top.
        tabs.getTabAt(3).select();
        ApiTestServer.settle();
        assertEquals(30, presenter().getMessages().size());
        assertFalse(presenter().getMessages().get(0).isRead());
    }

    @Test
    public void emptyViewWhenThereAreNoMessages() {
        openMessages(0);
        assertEquals(0, presenter().getMessages().size());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.ll_empty_view).getVisibility());
    }
}
