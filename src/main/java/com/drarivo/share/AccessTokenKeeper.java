/*
 * Persists a Weibo Oauth2AccessToken's uid, token string and expiry time to a private
 * SharedPreferences file, and rebuilds a token from that file. The write and read methods share
 * the file name and keys, so any change to them must be made in both.
 */
package com.drarivo.share;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo token in SharedPreferences, so a later login or share can reuse it.
 */
public class AccessTokenKeeper {
	/**
	 * SharedPreferences file name; readAccessToken only finds what writeAccessToken stored under
	 * this same name.
	 */
	private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

	private static final String KEY_UID = "uid";
	private static final String KEY_ACCESS_TOKEN = "access_token";
	private static final String KEY_EXPIRES_IN = "expires_in";

	public static void writeAccessToken(Context context, Oauth2AccessToken token) {
		// A null context or token writes nothing and gives no sign of it.
		if (null == context || null == token) {
			return;
		}
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// commit writes synchronously, so the values are on disk before this method returns.
		pref.edit()
				.putString(KEY_UID, token.getUid())
				.putString(KEY_ACCESS_TOKEN, token.getToken())
				.putLong(KEY_EXPIRES_IN, token.getExpiresTime())
				.commit();
	}

	/**
	 * An empty token (never valid) when nothing has been kept.
	 */
	public static Oauth2AccessToken readAccessToken(Context context) {
		Oauth2AccessToken token = new Oauth2AccessToken();
		if (null == context) {
			return token;
		}
		SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		token.setUid(pref.getString(KEY_UID, ""));
		token.setToken(pref.getString(KEY_ACCESS_TOKEN, ""));
		// The defaults give an empty uid, an empty token and expiry 0 when nothing was written.
		token.setExpiresTime(pref.getLong(KEY_EXPIRES_IN, 0));
		return token;
	}
}
