/*
 * Success callback for the sign-up request. It passes each LoginUser produced by
 * LoginResultMapper, on the main thread, to LoginPresenter.handleLoginSuccess, which tells the
 * view that login finished.
 */
package com.garvinex.deer.login.presenter;

import com.garvinex.deer.login.model.LoginUser;

import rx.functions.Action1;

final class SignUpSuccessAction implements Action1<LoginUser> {
    private final LoginPresenter presenter;

    private SignUpSuccessAction(final LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<LoginUser> create(final LoginPresenter presenter) {
        return new SignUpSuccessAction(presenter);
    }

    @Override
    public void call(final LoginUser loginUser) {
        presenter.handleLoginSuccess(loginUser);
    }
}
