/*
 * Plain holder for the three strings an authorisation returns; the fields are public and may be
 * changed after construction.
 */
package com.drarivo.share.model;

import java.io.Serializable;

/**
 * What a third-party authorisation hands back: the account id (QQ openid, Weibo uid or WeChat
 * openid), the access token and its expiry as the platform gave it. Serializable, because it
 * travels in the "extra_result_model" extra.
 */
public class ShareAuthInfo implements Serializable {

	public String openId;
	public String accessToken;
	public String expiresIn;

	/**
	 * Stores the values as passed, without checks; any of them may be null.
	 */
	public ShareAuthInfo(String openId, String accessToken, String expiresIn) {
		this.openId = openId;
		this.accessToken = accessToken;
		this.expiresIn = expiresIn;
	}
}
