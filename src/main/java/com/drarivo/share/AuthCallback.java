/*
 * Outcome of one login: success with credentials, failure, or user cancel.
 */
package com.drarivo.share;

interface AuthCallback {
	void onFailure();

	void onSuccess(String uid, String token, String expiresIn);

	void onCancel();
}
