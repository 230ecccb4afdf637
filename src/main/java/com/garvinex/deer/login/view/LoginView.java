/*
 * Callbacks that LoginPresenter uses to drive the login screen: show progress, report the
 * signed-in user, or show a failure message.
 */
package com.garvinex.deer.login.view;

import com.garvinex.deer.base.BaseView;
import com.garvinex.deer.login.model.LoginUser;

public interface LoginView extends BaseView {
    void showLoginProgress();

    void onLoginSuccess(LoginUser loginUser);

    void showError(String message);
}
