/*
 * Turns QQ login outcomes into the activity's result: failure sets -10000, cancel sets
 * RESULT_CANCELED, and success hands the credentials to finishWithQqResult; every path finishes
 * the activity.
 */
package com.drarivo.share;

import android.app.Activity;

class QqAuthCallback implements AuthCallback {
	final AuthActivity activity;

	QqAuthCallback(AuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		this.activity.setResult(-10000);
		this.activity.finish();
	}

	@Override
	public void onSuccess(String uid, String token, String expiresIn) {
		this.activity.finishWithQqResult(uid, token, expiresIn);
	}

	@Override
	public void onCancel() {
		this.activity.setResult(Activity.RESULT_CANCELED);
		this.activity.finish();
	}
}
