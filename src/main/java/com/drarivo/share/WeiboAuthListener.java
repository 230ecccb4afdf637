package com.drarivo.share;

import android.os.Bundle;

import com.sina.weibo.sdk.b.b_2;
import com.sina.weibo.sdk.d.c_2;

/**
 * Every path checks callback for null, so a null callback leaves the activity open.
 */
final class WeiboAuthListener implements com.sina.weibo.sdk.b.c_2 {
	final AuthActivity activity;
	private AuthCallback callback;

	public WeiboAuthListener(AuthActivity activity, AuthCallback callback) {
		this.activity = activity;
		this.callback = callback;

	}

	@Override
	public void a() {
		if (this.callback != null) {
			this.callback.onCancel();
		}
	}

	@Override
	public void a(Bundle bundle) {
		// The token is replaced before the check, so a failed bundle still overwrites the previous
		// one.
		this.activity.weiboToken = b_2.a(bundle);
		if (this.activity.weiboToken.a()) {
			com.sina.b.a.a_2.a(this.activity.getApplicationContext(),
					this.activity.weiboToken);
			if (this.callback != null) {
				// The values are read from the bundle keys, and any of them may be null if the key
				// is missing.
				this.callback.onSuccess(bundle.getString("uid"),
						bundle.getString("access_token"),
						bundle.getString("expires_in"));
			}
		} else if (this.callback != null) {
			this.callback.onFailure();
		}
	}

	@Override
	public void a(c_2 exception) {
		if (this.callback != null) {
			this.callback.onFailure();
		}
	}
}
