/*
 * Receives the Tencent SDK's QQ authorization outcome for LoginActivity. A JSON response becomes a
 * ShareAuthInfo passed to signUp as "qq", while cancel and error show the login-failure message.
 */
package com.garvinex.deer.login.view;

import com.garvinex.deer.R;
import com.drarivo.share.model.ShareAuthInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqLoginListener implements IUiListener {
  final LoginActivity activity;

  QqLoginListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel() {
    activity.showError(activity.getContext().getString(R.string.login_fail));
  }

  @Override
  public void onComplete(Object response) {
    // A response that is not a JSONObject is ignored, so the progress dialog stays until the user
    // cancels it or the screen stops.
    if (response instanceof JSONObject) {
      JSONObject obj = (JSONObject) response;
      ShareAuthInfo shareAuthInfo = new ShareAuthInfo(obj.optString("openid"), obj.optString("access_token"), obj.optString("expires_in"));
      activity.getPresenter().signUp("qq", shareAuthInfo);
    }
  }

  @Override
  public void onError(UiError uiError) {
    activity.showError(activity.getContext().getString(R.string.login_fail));
  }
}
