package com.sina.weibo.sdk.openapi.legacy;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Weibo SDK 3.x com.sina.weibo.sdk.openapi.legacy.StatusesAPI. Weibo cannot be
 * reached: upload answers on the main thread as statuses/upload would, posting the status for the
 * token's account when the token is valid and belongs to the account the system property
 * deer.weibo.account names, and failing otherwise.
 */
public class StatusesAPI {

    private static long lastStatusId = 4000000000000000L;

    private final String appKey;
    private final Oauth2AccessToken accessToken;

    public StatusesAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.appKey = appKey;
        this.accessToken = accessToken;
    }

    /**
     * lat and lon are ignored here, while the SDK sends them with the upload as the status's
     * location.
     */
    public void upload(final String content, final Bitmap bitmap, final String lat, final String lon,
                       final RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (accessToken == null || !accessToken.isSessionValid()
                        || !accessToken.getUid().equals(System.getProperty("deer.weibo.account"))) {
                    listener.onWeiboException(new WeiboException("{\"error\":\"invalid_access_token\",\"error_code\":21332}"));
                } else if (bitmap == null || content == null || content.length() == 0) {
                    listener.onWeiboException(new WeiboException("{\"error\":\"miss required parameter\",\"error_code\":10016}"));
                } else {
                    try {
                        JSONObject user = new JSONObject().put("idstr", accessToken.getUid());
                        listener.onComplete(new JSONObject().put("idstr", String.valueOf(++lastStatusId))
                                .put("text", content).put("source", appKey).put("user", user).toString());
                    } catch (JSONException e) {
                        listener.onWeiboException(new WeiboException(e.getMessage()));
                    }
                }
            }
        });
    }
}
