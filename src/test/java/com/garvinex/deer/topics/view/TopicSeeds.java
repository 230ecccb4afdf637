/*
 * Builds the JSON seed ApiTestServer starts from, and signs a user in for the topics tests. seed
 * creates users 1 and 2 and topics 1 to topicCount, each tagged with its own tag plus the shared
 * tag 1000. Topic 1 also gets user 2 as follower and two articles: 100, by user 2, with two images
 * and user 2's like, and 101, by user 1, with one image and no price or brand. start loads that
 * seed, stores the login and sets ClickGuard's private static lastClickTime by reflection.
 */
package com.garvinex.deer.topics.view;

import com.garvinex.deer.ApiTestServer;
import com.garvinex.deer.util.ClickGuard;
import com.garvinex.deer.util.LoginSettings;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;

/** Seed for the topics feed and the topic screen tests: two users, `topicCount` topics, articles in topic 1. */
public final class TopicSeeds {

    /**
     * Public so tests can compare it with the tip shown on screen; it is served under "tips" with
     * user 1's name as author.
     */
    public static final String TIP = "生活不止眼前的苟且";

    private TopicSeeds() {
    }

    public static String seed(int topicCount) {
        try {
            JSONObject seed = new JSONObject();
            seed.put("users", new JSONArray()
                    .put(new JSONObject().put("id", 1).put("username", "小鹿").put("avatar_url", "avatar1_120x120.png"))
                    .put(new JSONObject().put("id", 2).put("username", "阿花").put("avatar_url", "avatar2_120x120.png")));
            JSONArray topics = new JSONArray();
            // Topic ids start at 1. Only topic 1 has a follower, and publish_at grows by 1000 per
            // topic.
            for (int i = 1; i <= topicCount; i++) {
                topics.put(new JSONObject().put("id", i).put("title", "话题" + i).put("description", "关于话题" + i + "的描述")
                        .put("type", "normal").put("digest", "摘要" + i).put("image_url", "topic" + i + "_600x400.jpg")
                        .put("tags", new JSONArray().put(new JSONObject().put("id", i).put("name", "标签" + i))
                                .put(new JSONObject().put("id", 1000).put("name", "好物")))
                        .put("publish_at", 1700000000000L + i * 1000L)
                        .put("follower_ids", i == 1 ? new JSONArray().put(2) : new JSONArray()));
            }
            seed.put("topics", topics);
            // Article 101 has the larger publish_at of the two.
            seed.put("articles", new JSONArray()
                    .put(new JSONObject().put("id", 100).put("topic_id", 1).put("author_id", 2).put("title", "一双好鞋")
                            .put("content", "穿了三个月\n很舒服").put("images", new JSONArray().put("shoe_640x480.jpg").put("shoe2_480x640.jpg"))
                            .put("image_url", "shoe_640x480.jpg").put("price", 299.0).put("brand", "某品牌").put("other_desc", "跑鞋")
                            .put("up_user_ids", new JSONArray().put(2)).put("publish_at", 1700000100000L))
                    .put(new JSONObject().put("id", 101).put("topic_id", 1).put("author_id", 1).put("title", "我的台灯")
                            .put("content", "暖光").put("images", new JSONArray().put("lamp_500x500.jpg"))
                            .put("image_url", "lamp_500x500.jpg").put("price", 0).put("brand", "").put("other_desc", "")
                            .put("publish_at", 1700000200000L)));
            seed.put("tips", new JSONArray().put(new JSONObject().put("content", TIP).put("author", "小鹿")));
            return seed.toString();
        } catch (Exception e) {
            // Wraps the checked JSONException that JSONObject.put declares.
            throw new IllegalStateException(e);
        }
    }

    /** Seeds the server, signs user `userId` in (0 = signed out) and lets the next click through ClickGuard. */
    public static void start(int topicCount, int userId) {
        ApiTestServer.start(seed(topicCount));
        // An empty string stands for signed out.
        LoginSettings.setLoginUserInfo(userId > 0 ? ApiTestServer.userJson(userId) : "");
        try {
            Field last = ClickGuard.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // The field is static, so null is the target. A rename in ClickGuard fails here with
            // the wrapped ReflectiveOperationException.
            last.setLong(null, Long.MAX_VALUE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
