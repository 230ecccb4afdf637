package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.UUID;

/**
 * Stand-in for the Weibo SDK 3.x com.sina.weibo.sdk.auth.sso.SsoHandler. There is no Weibo client
 * here: authorize answers on the main thread as Weibo would for the account the system property
 * deer.weibo.account names (its uid), with a fresh token valid for five years; when the property
 * is not set the user is taken to have cancelled.
 */
public class SsoHandler {

    /** Seconds a Weibo token stays valid (what Weibo answers for a new authorisation). */
    private static final String EXPIRES_IN = "157679999";

    private final Activity activity;
    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void authorize(final WeiboAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String uid = System.getProperty("deer.weibo.account");
                if (TextUtils.isEmpty(uid)) {
                    listener.onCancel();
                    return;
                }
                Bundle values = new Bundle();
                values.putString("uid", uid);
                values.putString("access_token", "WB-" + UUID.randomUUID());
                values.putString("refresh_token", "WBR-" + UUID.randomUUID());
                values.putString("expires_in", EXPIRES_IN);
                listener.onComplete(values);
            }
        });
    }

    /**
     * The answer above does not come back through an activity result, so there is nothing to
     * hand on here.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
