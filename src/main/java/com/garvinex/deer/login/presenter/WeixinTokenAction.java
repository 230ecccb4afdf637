package com.garvinex.deer.login.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Passes the Wechat token reply to the presenter, which then starts the sign-up.
 */
final class WeixinTokenAction implements Action1<JSONObject> {
    private final LoginPresenter presenter;

    private WeixinTokenAction(final LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<JSONObject> create(final LoginPresenter presenter) {
        return new WeixinTokenAction(presenter);
    }

    @Override
    public void call(final JSONObject tokenObject) {
        presenter.onWeixinToken(tokenObject);
    }
}
