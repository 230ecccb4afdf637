package com.garvinex.deer.login.presenter;

import rx.functions.Action1;

/**
 * Routes a failed Wechat token request to the presenter, which shows the generic login failure.
 */
final class WeixinErrorAction implements Action1 {
    private final LoginPresenter presenter;

    private WeixinErrorAction(final LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(final LoginPresenter presenter) {
        return new WeixinErrorAction(presenter);
    }

    @Override
    public void call(final Object throwable) {
        presenter.onWeixinError((Throwable) throwable);
    }
}
