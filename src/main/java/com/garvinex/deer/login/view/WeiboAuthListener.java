/*
 * Handles the Weibo SSO result for LoginActivity. On completion it parses the bundle into a token,
 * stores it on the activity and through AccessTokenKeeper so a later login can skip authorization,
 * and signs up as "weibo". An invalid token, a cancel or an exception shows the login-failure
 * message instead.
 */
package com.garvinex.deer.login.view;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;

import com.garvinex.deer.R;
import com.drarivo.share.AccessTokenKeeper;
import com.drarivo.share.model.ShareAuthInfo;

class WeiboAuthListener implements com.sina.weibo.sdk.auth.WeiboAuthListener {
  final LoginActivity activity;

  WeiboAuthListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override public void onComplete(Bundle values) {
    activity.weiboToken = Oauth2AccessToken.parseAccessToken(values);
    if (activity.weiboToken.isSessionValid()) {
      //保存微博tonken信息，用于下次直接认证
      AccessTokenKeeper.writeAccessToken(activity.getApplicationContext(), activity.weiboToken);
      // The sign-up values are read from the bundle by key, not from the parsed token object.
      ShareAuthInfo shareAuthInfo = new ShareAuthInfo(values.getString("uid"), values.getString("access_token"), values.getString("expires_in"));
      activity.getPresenter().signUp("weibo", shareAuthInfo);
    } else {
      activity.showError(activity.getContext().getString(R.string.login_fail));
    }
  }

  @Override public void onCancel() {
    activity.showError(activity.getContext().getString(R.string.login_fail));
  }

  @Override public void onWeiboException(WeiboException exception) {
    exception.printStackTrace();
    activity.showError(activity.getContext().getString(R.string.login_fail));
  }
}
