/*
 * Receives the Weibo SDK's login result, saves a valid token and forwards the outcome to an
 * AuthCallback.
 */
package com.drarivo.share;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;

final class WeiboAuthListener implements com.sina.weibo.sdk.auth.WeiboAuthListener {
	final AuthActivity activity;
	private AuthCallback callback;

	public WeiboAuthListener(AuthActivity activity, AuthCallback callback) {
		this.activity = activity;
		this.callback = callback;

	}

	@Override
	public void onCancel() {
		if (this.callback != null) {
			this.callback.onCancel();
		}
	}

	@Override
	public void onComplete(Bundle bundle) {
		// Writes the activity's token field so that later reads see the new session.
		this.activity.weiboToken = Oauth2AccessToken.parseAccessToken(bundle);
		// Only a valid session is saved; an invalid one is reported as a failure and nothing is
		// stored.
		if (this.activity.weiboToken.isSessionValid()) {
			AccessTokenKeeper.writeAccessToken(this.activity.getApplicationContext(),
					this.activity.weiboToken);
			if (this.callback != null) {
				// The values passed on are the raw bundle strings, not the fields of the parsed
				// token.
				this.callback.onSuccess(bundle.getString("uid"),
						bundle.getString("access_token"),
						bundle.getString("expires_in"));
			}
		} else if (this.callback != null) {
			this.callback.onFailure();
		}
	}

	@Override
	public void onWeiboException(WeiboException exception) {
		if (this.callback != null) {
			this.callback.onFailure();
		}
	}
}
