/*
 * Success subscriber for the upload-token request, passed to subscribe with QiniuTokenErrorAction;
 * its callback starts the image upload chain.
 */
package com.garvinex.deer.publish.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Passes the token response to handleTokenSuccess.
 */
final class QiniuTokenSuccessAction implements Action1<JSONObject> {

    private final PublishPresenter presenter;

    private QiniuTokenSuccessAction(PublishPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<JSONObject> create(PublishPresenter presenter) {
        return new QiniuTokenSuccessAction(presenter);
    }

    @Override
    public void call(JSONObject response) {
        presenter.handleTokenSuccess(response);
    }
}
