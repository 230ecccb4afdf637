/*
 * Runs a one-shot Weibo or QQ login, chosen by the extra_platform extra, and returns uid, token
 * and expiry to the caller as an activity result. onCreate builds the platform client and then
 * calls authorizeWeibo or authorizeQq. Each one reuses a valid session, or ends with result -10000
 * when offline, or starts the SDK login. In that last case the listener later reaches
 * finishWithWeiboResult or finishWithQqResult through a callback. For those listeners to fire,
 * onActivityResult must relay the returned results to both SDKs.
 */
package com.drarivo.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;
import com.drarivo.share.bus.BusProvider;
import com.drarivo.share.bus.event.ShareOption;
import com.drarivo.share.model.ShareAuthInfo;

public class AuthActivity extends Activity {
	private Platform platform;
	private boolean attentionOfficialWeibo;
	private AuthInfo authInfo;
	/**
	 * Package-private so that WeiboAuthListener can replace it with the newly parsed token after
	 * login.
	 */
	Oauth2AccessToken weiboToken;
	private SsoHandler weiboAuthHandler;
	private Tencent tencent;
	private QqAuthListener qqListener;

	private void authorizeWeibo() {
		// When weiboToken.isSessionValid() returns true, the stored values are returned at once and
		// no login screen is shown.
		if (this.weiboToken.isSessionValid()) {
			this.finishWithWeiboResult(this.weiboToken.getUid(),
					this.weiboToken.getToken(), this.weiboToken.getExpiresTime() + "");
		} else if (!isNetworkAvailable(getApplicationContext())) {
			// 无网络
			this.setResult(-10000);
			this.finish();
		} else {
			// The handler is kept in a field because onActivityResult must hand it the login
			// screen's result.
			this.weiboAuthHandler = new SsoHandler(this, this.authInfo);
			this.weiboAuthHandler
					.authorize(new WeiboAuthListener(this, new WeiboAuthCallback(this)));
		}
	}

	final void finishWithWeiboResult(String uid, String token, String expiresIn) {
		// The flag defaults to true when the extra is absent, and the thread runs in the
		// background without holding up the result.
		if (this.attentionOfficialWeibo) {
			new WeiboProfileThread(this, uid, token, expiresIn).start();
		}
		ShareAuthInfo shareAuthInfo = new ShareAuthInfo(uid, token, expiresIn);
		// Only the Weibo path posts to the bus; the QQ path reports only through the activity
		// result.
		BusProvider.getBus().post(new ShareOption(true, shareAuthInfo));

		Intent intent = new Intent();
		intent.putExtra("extra_platform", Platform.Weibo);
		intent.putExtra("extra_result_model", shareAuthInfo);
		this.setResult(RESULT_OK, intent);
		this.finish();
	}

	/**
	 * Returns true as soon as any listed network is CONNECTED; a missing service or a null array
	 * counts as offline.
	 */
	private static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			return false;
		} else {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}

			return false;
		}
	}

	private void authorizeQq() {
		// QQ gets the -10000 result only when offline and isSupportSSOLogin is false; when offline
		// with SSO support, login is still called.
		if (this.tencent.isSessionValid()) {
			this.finishWithQqResult(this.tencent.getOpenId(), this.tencent.getAccessToken(),
					this.tencent.getExpiresIn() + "");
		} else if (!isNetworkAvailable(getApplicationContext()) && !this.tencent.isSupportSSOLogin(this)) {
			// 无网络
			this.setResult(-10000);
			this.finish();
		} else {
			// Stored so that onActivityResult can pass it to Tencent.onActivityResultData.
			this.qqListener = new QqAuthListener(this, new QqAuthCallback(this));
			this.tencent.login(this, "all", this.qqListener);
		}
	}

	final void finishWithQqResult(String uid, String token, String expiresIn) {
		Intent intent = new Intent();
		intent.putExtra("extra_platform", Platform.QQ);
		intent.putExtra("extra_result_model", new ShareAuthInfo(uid, token, expiresIn));
		this.setResult(RESULT_OK, intent);
		this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Null unless a Weibo login was started, so QQ results skip this call.
		if (this.weiboAuthHandler != null) {
			this.weiboAuthHandler.authorizeCallBack(requestCode, resultCode, data);
		}

		// Only these two request codes are forwarded to the Tencent SDK.
		if (requestCode == 11101 || requestCode == 10102) {
			Tencent.onActivityResultData(requestCode, resultCode, data, this.qqListener);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = this.getIntent().getExtras();
		// Missing extras or a missing platform finish without setResult, so the caller receives
		// RESULT_CANCELED.
		if (extras == null) {
			this.finish();
		} else {
			this.platform = (Platform) extras.getSerializable("extra_platform");
			if (this.platform == null) {
				this.finish();
			} else {
				this.attentionOfficialWeibo = extras.getBoolean(
						"extra_is_attention_official_weibo", true);
				// There is no default branch, because the enum has only these two constants.
				switch (this.platform) {
				case Weibo:
					// The stored token is read first so that authorizeWeibo can skip the login
					// screen while it is still valid.
					this.weiboToken = AccessTokenKeeper.readAccessToken(this);
					String appKey = this.getResources().getString(ShareResourceIds.drarivo_sdk_share_weibo_appkey);
					String redirectUrl = this.getResources().getString(
							ShareResourceIds.drarivo_sdk_share_weibo_redirect_url);
					String scope = this.getResources().getString(ShareResourceIds.drarivo_sdk_share_weibo_scope);
					this.authInfo = new AuthInfo(this, appKey, redirectUrl, scope);
					this.authorizeWeibo();
					break;
				case QQ:
					String openId = this.getResources().getString(ShareResourceIds.drarivo_sdk_share_qq_openid);
					this.tencent = Tencent.createInstance(openId, this.getApplicationContext());
					this.authorizeQq();

				}
			}
		}
	}
}
