/*
 * Turns Weibo login outcomes into the activity's result. Failure and cancel both post
 * ShareOption(false, null) to the bus, then set -10000 or RESULT_CANCELED and finish. Success
 * delegates to finishWithWeiboResult, which posts the success event itself.
 */
package com.drarivo.share;

import android.app.Activity;

import com.drarivo.share.bus.BusProvider;
import com.drarivo.share.bus.event.ShareOption;

class WeiboAuthCallback implements AuthCallback {
	final AuthActivity activity;

	WeiboAuthCallback(AuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		BusProvider.getBus().post(new ShareOption(false, null));
		activity.setResult(-10000);
		activity.finish();
	}

	@Override
	public void onSuccess(String uid, String token, String expiresIn) {
		this.activity.finishWithWeiboResult(uid, token, expiresIn);
	}

	@Override
	public void onCancel() {
		BusProvider.getBus().post(new ShareOption(false, null));
		this.activity.setResult(Activity.RESULT_CANCELED);
		this.activity.finish();
	}
}
