/*
 * Adapts the Tencent IUiListener to AuthCallback, mapping complete, error and cancel to onSuccess,
 * onFailure and onCancel.
 */
package com.drarivo.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import org.json.JSONObject;

class QqAuthListener implements IUiListener {
	final AuthActivity activity;
	private AuthCallback callback;

	public QqAuthListener(AuthActivity activity, AuthCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	/**
	 * optString gives an empty string for a missing key, so absent fields arrive as empty rather
	 * than null.
	 */
	protected void parseAuthResult(JSONObject jsonObject) {
		if (this.callback != null) {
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
	public void onComplete(Object response) {
		// The response is taken to be a JSONObject holding openid, access_token and expires_in.
		this.parseAuthResult((JSONObject) response);
	}

	@Override
	public void onError(UiError error) {
		if (this.callback != null) {
			this.callback.onFailure();
		}

	}
}
