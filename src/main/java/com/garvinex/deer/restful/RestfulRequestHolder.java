/*
 * Single shared client for the app's HTTP API, built with Retrofit and RxJava. The constructor
 * builds one Api proxy whose base URL is resolved for each request and whose bodies pass through
 * JsonObjectConverter, so every Observable emits the whole response as one JSONObject. Each public
 * method only forwards its arguments to the matching Api method and moves subscription onto the IO
 * scheduler; a request is sent only when the returned Observable is subscribed. The static host
 * getters read system properties each time they are called.
 */
package com.garvinex.deer.restful;

import android.content.Context;

import org.json.JSONObject;

import retrofit.Endpoint;
import retrofit.RestAdapter;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The app's client of its API server. Every call answers one {@link JSONObject} off the main thread;
 * callers observe it on the main thread themselves.
 * <p>
 * Settings (Java system properties, read on every request): {@code deer.api.url} the API server,
 * {@code deer.image.url} the image host, {@code deer.weixin.url} the WeChat token exchange,
 * {@code deer.qiniu.url} the Qiniu upload host.
 */
public class RestfulRequestHolder {

    private static RestfulRequestHolder instance;

    private final Api api;

    /**
     * Built once; every call shares this Retrofit proxy.
     */
    private RestfulRequestHolder() {
        api = new RestAdapter.Builder()
                .setEndpoint(new SettingEndpoint())
                .setConverter(new JsonObjectConverter())
                .build()
                .create(Api.class);
    }

    /**
     * synchronized makes concurrent first calls create just one instance.
     */
    public static synchronized RestfulRequestHolder getInstance() {
        if (instance == null) {
            instance = new RestfulRequestHolder();
        }
        return instance;
    }

    /**
     * The context is ignored; this overload returns the same instance as the one without
     * arguments.
     */
    public static RestfulRequestHolder getInstance(Context context) {
        return getInstance();
    }

    /**
     * Read on every call, and SettingEndpoint calls it per request, so setting the property at run
     * time redirects later requests without rebuilding the client.
     */
    public static String apiHost() {
        return System.getProperty("deer.api.url", "http://127.0.0.1:8090");
    }

    /** Prefix of uploaded image URLs; ends with "/". */
    public static String imageHost() {
        return System.getProperty("deer.image.url", "http://images.example/");
    }

    /**
     * The Api interface does not use it; callers build their own requests from it.
     */
    public static String weixinHost() {
        return System.getProperty("deer.weixin.url", "https://api.weixin.qq.com");
    }

    /** The Qiniu upload host, or null for the SDK's own. */
    public static String qiniuHost() {
        // Unlike the other host getters, it passes no fallback to getProperty.
        return System.getProperty("deer.qiniu.url");
    }

    /**
     * POSTs the third-party login result as the form fields third, openid, access_token and
     * expires_in to /users/signup.
     */
    public Observable<JSONObject> signUp(String third, String openId, String accessToken, long expiresIn) {
        return api.signUp(third, openId, accessToken, expiresIn).subscribeOn(Schedulers.io());
    }

    public Observable<JSONObject> getUserInfo(long userId) {
        return api.getUserInfo(userId).subscribeOn(Schedulers.io());
    }

    /**
     * page and pageSize go out as the page and page_size query parameters, as in every paged call
     * below.
     */
    public Observable<JSONObject> getFocusedTopics(long userId, int page, int pageSize) {
        return api.getFocusedTopics(userId, page, pageSize).subscribeOn(Schedulers.io());
    }

    /**
     * userId fills the path and viewerId goes in viewer_id, so the two may differ;
     * getPostedArticles below works the same way.
     */
    public Observable<JSONObject> getLikedArticles(long userId, int page, int pageSize, long viewerId) {
        return api.getLikedArticles(userId, page, pageSize, viewerId).subscribeOn(Schedulers.io());
    }

    public Observable<JSONObject> getPostedArticles(long userId, int page, int pageSize, long viewerId) {
        return api.getPostedArticles(userId, page, pageSize, viewerId).subscribeOn(Schedulers.io());
    }

    /**
     * The count is not extracted here; the caller reads it from the JSONObject.
     */
    public Observable<JSONObject> getMessagesCount(long userId) {
        return api.getMessagesCount(userId).subscribeOn(Schedulers.io());
    }

    public Observable<JSONObject> getMessages(long userId, int page, int pageSize) {
        return api.getMessages(userId, page, pageSize).subscribeOn(Schedulers.io());
    }

    /**
     * Here userId is the user_id query parameter, not part of the path.
     */
    public Observable<JSONObject> queryTopics(long userId, int page, int pageSize) {
        return api.queryTopics(userId, page, pageSize).subscribeOn(Schedulers.io());
    }

    public Observable<JSONObject> queryTopic(long topicId, long userId) {
        return api.queryTopic(topicId, userId).subscribeOn(Schedulers.io());
    }

    /**
     * topicId fills the path; userId, page and pageSize become the query.
     */
    public Observable<JSONObject> queryTopicContents(long topicId, long userId, int page, int pageSize) {
        return api.queryTopicContents(topicId, userId, page, pageSize).subscribeOn(Schedulers.io());
    }

    /**
     * Same arguments as queryTopicContents, sent to the separate lab_articles path.
     */
    public Observable<JSONObject> queryLabTopicContents(long topicId, long userId, int page, int pageSize) {
        return api.queryLabTopicContents(topicId, userId, page, pageSize).subscribeOn(Schedulers.io());
    }

    /**
     * follow and unfollow are separate POSTs carrying user_id in the form body; the caller chooses
     * which one to send.
     */
    public Observable<JSONObject> follow(long topicId, long userId) {
        return api.follow(topicId, userId).subscribeOn(Schedulers.io());
    }

    public Observable<JSONObject> unfollow(long topicId, long userId) {
        return api.unfollow(topicId, userId).subscribeOn(Schedulers.io());
    }

    /**
     * Takes no arguments, so the request is identical on every call; queryExploreTopics is the
     * same.
     */
    public Observable<JSONObject> queryDailyTips() {
        return api.queryDailyTips().subscribeOn(Schedulers.io());
    }

    public Observable<JSONObject> queryExploreTopics() {
        return api.queryExploreTopics().subscribeOn(Schedulers.io());
    }

    public Observable<JSONObject> getRandomArticles(long userId) {
        return api.getRandomArticles(userId).subscribeOn(Schedulers.io());
    }

    public Observable<JSONObject> queryArticle(long articleId, long userId) {
        return api.queryArticle(articleId, userId).subscribeOn(Schedulers.io());
    }

    /**
     * Every argument becomes one form field; images is a single string, so how several images are
     * encoded in it is left to the caller.
     */
    public Observable<JSONObject> publishArticle(long userId, long topicId, String title, String content,
                                                 String linkUrl, String price, String brand, String otherDesc,
                                                 String images) {
        return api.publishArticle(userId, topicId, title, content, linkUrl, price, brand, otherDesc, images)
                .subscribeOn(Schedulers.io());
    }

    /**
     * like and unLike each POST user_id to their own path under /articles/{id}.
     */
    public Observable<JSONObject> like(long articleId, long userId) {
        return api.like(articleId, userId).subscribeOn(Schedulers.io());
    }

    public Observable<JSONObject> unLike(long articleId, long userId) {
        return api.unLike(articleId, userId).subscribeOn(Schedulers.io());
    }

    public Observable<JSONObject> report(long articleId, long userId) {
        return api.report(articleId, userId).subscribeOn(Schedulers.io());
    }

    /**
     * Deletion is a POST to /articles/{id}/delete carrying user_id, not an HTTP DELETE;
     * deleteComment follows the same pattern.
     */
    public Observable<JSONObject> deleteArticle(long articleId, long userId) {
        return api.deleteArticle(articleId, userId).subscribeOn(Schedulers.io());
    }

    public Observable<JSONObject> getComments(long articleId, int page, int pageSize) {
        return api.getComments(articleId, page, pageSize).subscribeOn(Schedulers.io());
    }

    /**
     * No path id: the article goes in the article_id field, next to content, user_id and
     * parent_id.
     */
    public Observable<JSONObject> addComment(String content, long articleId, long userId, long parentId) {
        return api.addComment(content, articleId, userId, parentId).subscribeOn(Schedulers.io());
    }

    public Observable<JSONObject> deleteComment(long commentId, long userId) {
        return api.deleteComment(commentId, userId).subscribeOn(Schedulers.io());
    }

    /**
     * GET /qiniu/token with no parameters.
     */
    public Observable<JSONObject> queryQiniuToken() {
        return api.queryQiniuToken().subscribeOn(Schedulers.io());
    }

    /** Reads {@code deer.api.url} for every request. */
    static class SettingEndpoint implements Endpoint {

        @Override
        public String getUrl() {
            // Looked up on each request, so the base URL follows the current deer.api.url value.
            return apiHost();
        }

        @Override
        public String getName() {
            // A fixed label; the URL comes only from getUrl.
            return "deer";
        }
    }

    interface Api {

        @FormUrlEncoded
        @POST("/users/signup")
        Observable<JSONObject> signUp(@Field("third") String third, @Field("openid") String openId,
                                      @Field("access_token") String accessToken, @Field("expires_in") long expiresIn);

        @GET("/users/{id}")
        Observable<JSONObject> getUserInfo(@Path("id") long userId);

        @GET("/users/{id}/followed_topics")
        Observable<JSONObject> getFocusedTopics(@Path("id") long userId, @Query("page") int page,
                                                @Query("page_size") int pageSize);

        @GET("/users/{id}/liked_articles")
        Observable<JSONObject> getLikedArticles(@Path("id") long userId, @Query("page") int page,
                                                @Query("page_size") int pageSize, @Query("viewer_id") long viewerId);

        @GET("/users/{id}/posted_articles")
        Observable<JSONObject> getPostedArticles(@Path("id") long userId, @Query("page") int page,
                                                 @Query("page_size") int pageSize, @Query("viewer_id") long viewerId);

        @GET("/users/{id}/messages/count")
        Observable<JSONObject> getMessagesCount(@Path("id") long userId);

        @GET("/users/{id}/messages")
        Observable<JSONObject> getMessages(@Path("id") long userId, @Query("page") int page,
                                           @Query("page_size") int pageSize);

        @GET("/topics")
        Observable<JSONObject> queryTopics(@Query("user_id") long userId, @Query("page") int page,
                                           @Query("page_size") int pageSize);

        @GET("/topics/{id}")
        Observable<JSONObject> queryTopic(@Path("id") long topicId, @Query("user_id") long userId);

        @GET("/topics/{id}/articles")
        Observable<JSONObject> queryTopicContents(@Path("id") long topicId, @Query("user_id") long userId,
                                                  @Query("page") int page, @Query("page_size") int pageSize);

        @GET("/topics/{id}/lab_articles")
        Observable<JSONObject> queryLabTopicContents(@Path("id") long topicId, @Query("user_id") long userId,
                                                     @Query("page") int page, @Query("page_size") int pageSize);

        @FormUrlEncoded
        @POST("/topics/{id}/follow")
        Observable<JSONObject> follow(@Path("id") long topicId, @Field("user_id") long userId);

        @FormUrlEncoded
        @POST("/topics/{id}/unfollow")
        Observable<JSONObject> unfollow(@Path("id") long topicId, @Field("user_id") long userId);

        @GET("/tips/daily")
        Observable<JSONObject> queryDailyTips();

        @GET("/explore/topics")
        Observable<JSONObject> queryExploreTopics();

        @GET("/explore/articles")
        Observable<JSONObject> getRandomArticles(@Query("user_id") long userId);

        @GET("/articles/{id}")
        Observable<JSONObject> queryArticle(@Path("id") long articleId, @Query("user_id") long userId);

        /**
         * Nine form fields in one POST body, each URL-encoded by Retrofit.
         */
        @FormUrlEncoded
        @POST("/articles")
        Observable<JSONObject> publishArticle(@Field("user_id") long userId, @Field("topic_id") long topicId,
                                              @Field("title") String title, @Field("content") String content,
                                              @Field("link_url") String linkUrl, @Field("price") String price,
                                              @Field("brand") String brand, @Field("other_desc") String otherDesc,
                                              @Field("images") String images);

        @FormUrlEncoded
        @POST("/articles/{id}/like")
        Observable<JSONObject> like(@Path("id") long articleId, @Field("user_id") long userId);

        @FormUrlEncoded
        @POST("/articles/{id}/unlike")
        Observable<JSONObject> unLike(@Path("id") long articleId, @Field("user_id") long userId);

        @FormUrlEncoded
        @POST("/articles/{id}/report")
        Observable<JSONObject> report(@Path("id") long articleId, @Field("user_id") long userId);

        @FormUrlEncoded
        @POST("/articles/{id}/delete")
        Observable<JSONObject> deleteArticle(@Path("id") long articleId, @Field("user_id") long userId);

        @GET("/articles/{id}/comments")
        Observable<JSONObject> getComments(@Path("id") long articleId, @Query("page") int page,
                                           @Query("page_size") int pageSize);

        /**
         * Creates a comment from form fields only; the response JSON is returned to the caller as
         * is.
         */
        @FormUrlEncoded
        @POST("/comments")
        Observable<JSONObject> addComment(@Field("content") String content, @Field("article_id") long articleId,
                                          @Field("user_id") long userId, @Field("parent_id") long parentId);

        @FormUrlEncoded
        @POST("/comments/{id}/delete")
        Observable<JSONObject> deleteComment(@Path("id") long commentId, @Field("user_id") long userId);

        @GET("/qiniu/token")
        Observable<JSONObject> queryQiniuToken();
    }
}
