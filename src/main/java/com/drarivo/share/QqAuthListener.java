package com.drarivo.share;

import com.tencent.tauth.b_2;
import com.tencent.tauth.d_2;
import org.json.JSONObject;

class QqAuthListener implements b_2 {
	final AuthActivity activity;
	private AuthCallback callback;

	public QqAuthListener(AuthActivity activity, AuthCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	protected void parseAuthResult(JSONObject jsonObject) {
		if (this.callback != null) {
			// optString yields "" for a missing key. openid is passed in the uid slot.
			this.callback.onSuccess(jsonObject.optString("openid"), jsonObject.optString("access_token"),
					jsonObject.optString("expires_in"));
		}
	}

	@Override
	public void onCancel() {
		if (this.callback != null) {
			this.callback.onCancel();
		}
	}

	@Override
	public void onComplete(Object v) {
		// Throws ClassCastException unless the SDK delivers a JSONObject.
		this.parseAuthResult((JSONObject) v);
	}

	@Override
	public void onError(d_2 error) {
		if (this.callback != null) {
			this.callback.onFailure();
		}

	}
}
