package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Stand-in for the QQ open SDK's com.tencent.tauth.Tencent. There is no QQ client here.
 * login answers on the main thread as QQ would for the account whose openid the system property
 * deer.qq.account names (a fresh token valid for 90 days); when the property is not set the user
 * is taken to have cancelled. The session lasts while it is unexpired and that account is still
 * the one named. shareToQQ / shareToQzone hand the share to the QQ client as the SDK does, with an
 * mqqapi://share/ intent started for result (10103 / 10104); the client's answer comes back
 * through onActivityResultData.
 */
public class Tencent {

    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;

    /** Seconds a QQ token stays valid (what QQ answers for a new login). */
    private static final long EXPIRES_IN = 7776000L;

    private static Tencent instance;

    private final String appId;
    private String openId;
    private String accessToken;
    private long expiresAt;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        if (instance == null || !instance.appId.equals(appId)) {
            instance = new Tencent(appId);
        }
        return instance;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId.equals(System.getProperty("deer.qq.account"))
                && System.currentTimeMillis() < expiresAt;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** The absolute expiry time in ms, as the SDK's QQToken keeps it. */
    public long getExpiresIn() {
        return expiresAt;
    }

    /** The stand-in QQ client is always there. */
    public boolean isSupportSSOLogin(Activity activity) {
        return true;
    }

    /**
     * activity and scope are ignored here, while the SDK starts QQ's login from activity and asks
     * for the permissions in scope.
     */
    public int login(Activity activity, String scope, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String account = System.getProperty("deer.qq.account");
                if (TextUtils.isEmpty(account)) {
                    listener.onCancel();
                    return;
                }
                openId = account;
                accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                expiresAt = System.currentTimeMillis() + EXPIRES_IN * 1000L;
                try {
                    listener.onComplete(new JSONObject().put("ret", 0).put("openid", openId)
                            .put("access_token", accessToken).put("pay_token", accessToken)
                            .put("expires_in", String.valueOf(EXPIRES_IN)).put("msg", ""));
                } catch (JSONException e) {
                    listener.onError(new UiError(-4, e.getMessage(), null));
                }
            }
        });
        return 0;
    }

    /**
     * Hands a QQ client answer (extra "key_response", JSON text) to the listener; a cancelled
     * result goes to onCancel. Returns false when the request code is not one of the SDK's.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN && requestCode != 10102 && requestCode != REQUEST_QQ_SHARE
                && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        if (listener == null) {
            return true;
        }
        if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra("key_response") == null) {
            listener.onCancel();
            return true;
        }
        try {
            listener.onComplete(new JSONObject(data.getStringExtra("key_response")));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "json error", data.getStringExtra("key_response")));
        }
        return true;
    }

    /**
     * listener is ignored here, unlike the SDK, which reports the share's outcome to it.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, "to_fri", REQUEST_QQ_SHARE, params);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, "to_qzone", REQUEST_QZONE_SHARE, params);
    }

    private void share(Activity activity, String target, int requestCode, Bundle params) {
        Uri.Builder uri = new Uri.Builder().scheme("mqqapi").authority("share").appendPath(target)
                .appendQueryParameter("src_type", "app").appendQueryParameter("version", "1")
                .appendQueryParameter("file_type", "news").appendQueryParameter("share_id", appId);
        appendParam(uri, "title", params.getString("title"));
        appendParam(uri, "description", params.getString("summary"));
        appendParam(uri, "url", params.getString("targetUrl"));
        ArrayList<String> images = params.getStringArrayList("imageUrl");
        if (images != null && !images.isEmpty()) {
            appendParam(uri, images.get(0) != null && images.get(0).startsWith("http") ? "image_url" : "file_data", images.get(0));
        } else {
            appendParam(uri, "image_url", params.getString("imageUrl"));
        }
        appendParam(uri, "req_type", String.valueOf(params.getInt("req_type")));
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, uri.build()), requestCode);
    }

    private static void appendParam(Uri.Builder uri, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            uri.appendQueryParameter(key, value);
        }
    }
}
