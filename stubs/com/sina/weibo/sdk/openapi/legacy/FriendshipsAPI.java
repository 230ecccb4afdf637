package com.sina.weibo.sdk.openapi.legacy;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Weibo SDK 3.x com.sina.weibo.sdk.openapi.legacy.FriendshipsAPI. Weibo cannot be
 * reached: create answers (on the calling thread) as friendships/create would, following the
 * given account when the token is valid and fails otherwise.
 */
public class FriendshipsAPI {

    private final Oauth2AccessToken accessToken;

    public FriendshipsAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public void create(long uid, String screenName, RequestListener listener) {
        if (accessToken == null || accessToken.getToken().length() == 0) {
            listener.onWeiboException(new WeiboException("{\"error\":\"invalid_access_token\",\"error_code\":21332}"));
            return;
        }
        try {
            listener.onComplete(new JSONObject().put("idstr", String.valueOf(uid)).put("screen_name", screenName)
                    .put("following", true).toString());
        } catch (JSONException e) {
            listener.onWeiboException(new WeiboException(e.getMessage()));
        }
    }
}
