/*
 * Error callback for the Wechat code-for-token request. A failure there goes to
 * LoginPresenter.onWeixinError, so signUp is never started and the view shows the login-failure
 * text if it is attached.
 */
package com.garvinex.deer.login.presenter;

import rx.functions.Action1;

final class WeixinErrorAction implements Action1<Throwable> {
    private final LoginPresenter presenter;

    private WeixinErrorAction(final LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> create(final LoginPresenter presenter) {
        return new WeixinErrorAction(presenter);
    }

    @Override
    public void call(final Throwable throwable) {
        presenter.onWeixinError(throwable);
    }
}
