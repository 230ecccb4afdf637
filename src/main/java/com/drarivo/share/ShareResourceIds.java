/*
 * Holds literal resource ids that AuthActivity and WeiboProfileThread pass to getString for the
 * Weibo app key, redirect URL and scope, the QQ id, and the account to follow. Because the numbers
 * are fixed, they must equal the ids the resource build assigns, or the lookups read the wrong
 * string.
 */
package com.drarivo.share;

public final class ShareResourceIds {

	public static final int com_sina_weibo_sdk_login = 2131165204;
	public static final int com_sina_weibo_sdk_login_with_weibo_account = 2131165205;
	public static final int com_sina_weibo_sdk_logout = 2131165206;

	public static final int drarivo_sdk_share_please_choose = 2131165380;
	public static final int drarivo_sdk_share_qq_openid = 2131165381;
	public static final int drarivo_sdk_share_qq_schema = 2131165382;

	public static final int drarivo_sdk_share_subject = 2131165383;
	public static final int drarivo_sdk_share_user_create_screen_name = 2131165384;
	public static final int drarivo_sdk_share_user_create_uid = 2131165385;
	public static final int drarivo_sdk_share_wechat_client_unavailable = 2131165386;
	public static final int drarivo_sdk_share_weibo_appkey = 2131165387;
	public static final int drarivo_sdk_share_weibo_redirect_url = 2131165388;
	public static final int drarivo_sdk_share_weibo_scope = 2131165389;
	public static final int drarivo_sdk_share_weixin_appid = 2131165390;
}
