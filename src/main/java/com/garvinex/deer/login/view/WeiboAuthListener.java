package com.garvinex.deer.login.view;

import android.os.Bundle;

import com.garvinex.deer.R;
import com.drarivo.share.model.ShareAuthInfo;

/**
 * Handles the Weibo authorization result for LoginActivity. It stores the token in the activity so
 * a later startWeiboLogin can reuse it.
 */
class WeiboAuthListener implements com.sina.weibo.sdk.b.c_2 {
  final com.garvinex.deer.login.view.LoginActivity activity;

  WeiboAuthListener(com.garvinex.deer.login.view.LoginActivity activity) {
    this.activity = activity;
  }

  @Override public void a(Bundle values) {
    // The activity's token is replaced before the check below, even when the new token fails it.
    activity.weiboToken = com.sina.weibo.sdk.b.b_2.a(values);
    if (activity.weiboToken.a()) {
      //保存微博tonken信息，用于下次直接认证
      com.sina.b.a.a_2.a(activity.getApplicationContext(), activity.weiboToken);
      // The Weibo uid fills the place where the other providers pass openid.
      ShareAuthInfo shareAuthInfo = new ShareAuthInfo(values.getString("uid"), values.getString("access_token"), values.getString("expires_in"));
      activity.getPresenter().signUp("weibo", shareAuthInfo);
    }
  }

  @Override public void a() {
    activity.showError(activity.getContext().getString(R.string.login_fail));
  }

  @Override public void a(com.sina.weibo.sdk.d.c_2 exception) {
    exception.printStackTrace();
    // Cancel and error end the same way, with the generic login failure.
    activity.showError(activity.getContext().getString(R.string.login_fail));
  }
}
