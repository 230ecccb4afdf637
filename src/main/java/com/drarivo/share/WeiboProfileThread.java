/*
 * Runs off the main thread after a Weibo login and sends a friendships create request for the
 * account whose uid and screen name are stored in string resources.
 */
package com.drarivo.share;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.openapi.legacy.FriendshipsAPI;

class WeiboProfileThread extends Thread {
	final AuthActivity activity;
	final String uid;
	final String accessToken;
	final String expiresIn;

	WeiboProfileThread(AuthActivity activity, String uid, String accessToken,
			String expiresIn) {
		this.activity = activity;
		this.uid = uid;
		this.accessToken = accessToken;
		this.expiresIn = expiresIn;
	}

	@Override
	public void run() {
		// Rebuilds a token from the passed strings; expiresIn must be a decimal number for
		// parseLong to accept it.
		Oauth2AccessToken token = new Oauth2AccessToken();
		token.setUid(this.uid);
		token.setToken(this.accessToken);
		token.setExpiresTime(Long.parseLong(this.expiresIn));
		String appKey = this.activity.getResources().getString(ShareResourceIds.drarivo_sdk_share_weibo_appkey);
		// The listener only logs, so the request's result never reaches the caller.
		new FriendshipsAPI(this.activity, appKey, token).create(Long.parseLong(this.activity
				.getString(ShareResourceIds.drarivo_sdk_share_user_create_uid)), this.activity
				.getString(ShareResourceIds.drarivo_sdk_share_user_create_screen_name),
				new WeiboProfileListener(this));
	}
}
