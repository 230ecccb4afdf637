/*
 * Builds the JSON seed that ApiTestServer.start takes, and stores user 1 as the login user. The
 * seed text is concatenated by hand, so field order and commas matter. The article and message
 * loops add a comma before every element except the first. Ids and timestamps rise with the loop
 * index, so later items are the newer ones. For example, seed(3, 3) yields articles 100 to 102
 * (only 100 by user 1) and messages 5000 to 5002 of types system, up_article and comment_article.
 */
package com.garvinex.deer.main;

import com.garvinex.deer.ApiTestServer;
import com.garvinex.deer.util.LoginSettings;

/**
 * Seeds shared by the main, explore and notification tests: user 1 (the one who logs in) and user 2, an
 * explore topic 10 and a normal topic 11, {@code articles} articles (ids from 100; 100 by user 1, the others by user 2), and
 * {@code messages} unread messages for user 1 (types in turn: system with a link, up_article,
 * comment_article, reply_comment).
 */
public final class MainSeed {

    private MainSeed() {
    }

    public static String seed(int articles, int messages) {
        StringBuilder s = new StringBuilder("{\"users\":[{\"id\":1,\"username\":\"小鹿\",\"avatar_url\":\"me_120x120.png\"},"
                + "{\"id\":2,\"username\":\"阿毛\",\"avatar_url\":\"mao_120x120.png\"}],"
                + "\"topics\":[{\"id\":10,\"title\":\"实验室\",\"type\":\"explore\",\"recommend_image_url\":\"lab_1080x540.jpg\",\"publish_at\":1700000000000},"
                + "{\"id\":11,\"title\":\"好物\",\"type\":\"normal\",\"image_url\":\"good_600x400.jpg\",\"publish_at\":1700000000001}],"
                + "\"articles\":[");
        for (int i = 0; i < articles; i++) {
            // Every article is in topic 11; publish_at is 1700000100000 plus i, so article 100 is
            // the oldest.
            s.append(i > 0 ? "," : "").append("{\"id\":").append(100 + i).append(",\"topic_id\":11,\"author_id\":").append(i == 0 ? 1 : 2).append(",\"title\":\"标题")
                    .append(i).append("\",\"content\":\"内容").append(i).append("\",\"image_url\":\"cover").append(i)
                    .append("_600x800.jpg\",\"publish_at\":").append(1700000100000L + i).append('}');
        }
        // Comment 1001 replies to comment 1000 through parent_id, which is what reply_comment
        // messages point at.
        s.append("],\"comments\":[{\"id\":1000,\"article_id\":100,\"author_id\":1,\"content\":\"我的评论\",\"created_at\":1700000200000},"
                + "{\"id\":1001,\"article_id\":100,\"author_id\":2,\"content\":\"回复你\",\"parent_id\":1000,\"created_at\":1700000200001}],"
                + "\"messages\":[");
        String[] types = {"system", "up_article", "comment_article", "reply_comment"};
        for (int i = 0; i < messages; i++) {
            // Types cycle with i % 4, so message i = 3 is the first reply_comment and i = 4 starts
            // over at system.
            String type = types[i % 4];
            s.append(i > 0 ? "," : "").append("{\"id\":").append(5000 + i).append(",\"user_id\":1,\"type\":\"").append(type)
                    .append("\",\"content\":\"消息").append(i).append("\",\"source_user_id\":2,\"is_read\":0,\"time\":")
                    .append(1700000300000L + i);
            // System messages carry a link_url and no article. Every other type points at article
            // 100. Its comment_id is 1001 for reply_comment, 1000 for comment_article and 0 for
            // up_article.
            if (type.equals("system")) s.append(",\"link_url\":\"127.0.0.1/notice\"");
            else s.append(",\"article_id\":100,\"comment_id\":").append(type.equals("reply_comment") ? 1001 : type.equals("comment_article") ? 1000 : 0);
            s.append('}');
        }
        // Closes the messages array and the top-level object; with 0 messages the array stays
        // empty.
        return s.append("]}").toString();
    }

    /** Stores user 1 as the login user, as sign-up does. */
    public static void login() {
        // Stores the user JSON that the server returns for id 1.
        LoginSettings.setLoginUserInfo(ApiTestServer.userJson(1));
    }
}
