/*
 * Builds the shared seed and restarts the test API server with it, then provides helpers for the
 * detail tests. These open a screen the way a list does, let server calls and main-looper work
 * finish, fetch bound rows by adapter position, feed taps as touch events, press delete in the
 * last popup, and read counts back from the server. start must come before loginAs, since start
 * ends by resetting the stored login.
 */
package com.garvinex.deer.contentdetail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvinex.deer.ApiTestServer;
import com.garvinex.deer.R;
import com.garvinex.deer.topiccontent.model.TopicDetail;
import com.garvinex.deer.util.ClickGuard;
import com.garvinex.deer.util.LoginSettings;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Seed and helpers shared by the detail screen tests. Article 100 (author 1, topic 10, two images,
 * two links, liked by 2) has comment 1000 by user 2 and reply 1001 by user 1; article 101 has 31
 * comments (two pages of 30) by user 3, but for "评论20", whose author is no longer a user.
 */
final class DetailFixture {

    /**
     * Only static helpers; no instances.
     */
    private DetailFixture() {
    }

    static void start() throws Exception {
        // The seed uses unquoted keys and single-quoted strings, which org.json's lenient parser
        // accepts.
        JSONObject seed = new JSONObject();
        seed.put("users", new JSONArray()
                .put(new JSONObject("{id:1,username:'小鹿',avatar_url:'u1_120x120.png',sign:'爱生活'}"))
                .put(new JSONObject("{id:2,username:'阿青',avatar_url:'u2_120x120.png',sign:'爱跑步'}"))
                .put(new JSONObject("{id:3,username:'木木',avatar_url:'u3_120x120.png',sign:''}")));
        seed.put("topics", new JSONArray()
                .put(new JSONObject("{id:10,title:'好物推荐',description:'分享好物',type:'normal',"
                        + "image_url:'t10_600x400.jpg',follower_ids:[1,2]}")));
        // Article 100 is published after 101.
        JSONArray articles = new JSONArray()
                .put(new JSONObject("{id:100,topic_id:10,author_id:1,title:'一双好鞋',content:'穿了三个月，依旧舒服。',"
                        + "images:['shoe1_640x480.jpg','shoe2_480x640.jpg'],price:299.0,"
                        + "links:[{title:'旗舰店',link_url:'http://127.0.0.1:1/shop',description:'官方',price:'299',image_url:''},"
                        + "{title:'二手',link_url:'http://127.0.0.1:1/used',description:'九成新',price:'99',image_url:''}],"
                        + "up_user_ids:[2],publish_at:1700000100000}"))
                .put(new JSONObject("{id:101,topic_id:10,author_id:2,title:'很多评论',content:'大家来聊',"
                        + "images:['talk_800x800.jpg'],up_user_ids:[],publish_at:1700000000000}"));
        seed.put("articles", articles);
        JSONArray comments = new JSONArray()
                .put(new JSONObject("{id:1000,article_id:100,author_id:2,content:'好看！',parent_id:0,created_at:1700000200000}"))
                .put(new JSONObject("{id:1001,article_id:100,author_id:1,content:'谢谢',parent_id:1000,created_at:1700000300000}"));
        // Builds ids 2000 to 2030 with rising created_at, so 评论30 is newest; i == 20 gets author
        // 9, who is not in the users list.
        for (int i = 0; i < 31; i++) {
            comments.put(new JSONObject().put("id", 2000 + i).put("article_id", 101).put("author_id", i == 20 ? 9 : 3)
                    .put("content", "评论" + i).put("parent_id", 0).put("created_at", 1700000400000L + i));
        }
        seed.put("comments", comments);
        ApiTestServer.start(seed.toString());
        LoginSettings.setLoginUserInfo("");
    }

    static void loginAs(long userId) {
        LoginSettings.setLoginUserInfo(ApiTestServer.userJson(userId));
    }

    /** The article as the topic screen's list hands it over (latest comments only). */
    static TopicDetail listItem(long articleId, long viewer) throws Exception {
        // Returns the article as it appears in topic 10's list for this viewer, so it has only
        // that list's latest comments. It throws AssertionError if the article is not listed.
        JSONArray list = ApiTestServer.get("/topics/10/articles?user_id=" + viewer).getJSONArray("articles");
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getLong("id") == articleId) {
                return TopicDetail.parse(list.getJSONObject(i));
            }
        }
        throw new AssertionError("no article " + articleId);
    }

    /** Starts the screen as the lists do: extra_model, extra_position (and extra_from_explore). */
    static <T extends Activity> T open(Class<T> screen, long articleId, long viewer, boolean fromExplore) throws Exception {
        // The extras mirror what the lists send; the fixed position 4 is what the result-intent
        // assertions expect.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("extra_model", listItem(articleId, viewer));
        intent.putExtra("extra_position", 4);
        if (fromExplore) {
            intent.putExtra("extra_from_explore", true);
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Lets the screen's first requests and layout finish before the test touches it.
        settle();
        return activity;
    }

    /**
     * Server work first, then 100 ms of looper time, so callbacks posted by the responses and the
     * next layout both run.
     */
    static void settle() {
        ApiTestServer.settle();
        frames();
    }

    /** Lets the choreographer lay out the views. */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.rcv_content);
    }

    static View row(Activity activity, int position) {
        RecyclerView list = list(activity);
        // Scrolls first because findViewHolderForAdapterPosition returns null for rows that are
        // not bound. The returned view is a recycled holder that now shows this position.
        list.scrollToPosition(position);
        frames();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** A single tap on a comment row, fed through its touch listener as a finger would. */
    static void tap(View view) {
        // Past ClickGuard's interval, so the tap is not taken for a double tap.
        ClickGuard.isFastClick(0); // restarts ClickGuard's interval now, whatever click an earlier test left in it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Down and up 10 ms apart at point (5, 5), inside the view, so the touch listener sees a
        // complete short tap.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5, 5, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        frames();
    }

    /** Presses "delete" in the popup menu shown last. */
    static void pressPopupDelete() {
        // Takes the most recent popup shown anywhere in the app, so it must be the one just
        // opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("popup shown", popup);
        popup.getContentView().findViewById(R.id.delete).performClick();
        // The menu is expected to close itself on delete; settle then lets the delete request and
        // the list update finish.
        assertFalse("popup closed", popup.isShowing());
        settle();
    }

    static int commentCount(long articleId) throws Exception {
        // Reads the server's own comment count, independent of what the screen shows.
        return ApiTestServer.get("/articles/" + articleId).getInt("comment_num");
    }
}
