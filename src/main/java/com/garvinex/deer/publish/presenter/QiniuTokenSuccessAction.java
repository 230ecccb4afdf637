package com.garvinex.deer.publish.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Passes the token response to handleTokenSuccess. The request must emit a JSONObject, or the cast
 * fails.
 */
final class QiniuTokenSuccessAction implements Action1 {

    private final PublishPresenter presenter;

    private QiniuTokenSuccessAction(PublishPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(PublishPresenter presenter) {
        return new QiniuTokenSuccessAction(presenter);
    }

    @Override
    public void call(Object arg) {
        presenter.handleTokenSuccess((JSONObject) arg);
    }
}
