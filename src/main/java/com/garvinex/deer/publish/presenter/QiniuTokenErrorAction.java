/*
 * Error subscriber for the upload-token request that forwards the failure to handleTokenError,
 * which logs an event and shows a failure message.
 */
package com.garvinex.deer.publish.presenter;

import rx.functions.Action1;

final class QiniuTokenErrorAction implements Action1<Throwable> {

    private final PublishPresenter presenter;

    private QiniuTokenErrorAction(PublishPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> create(PublishPresenter presenter) {
        return new QiniuTokenErrorAction(presenter);
    }

    @Override
    public void call(Throwable error) {
        presenter.handleTokenError(error);
    }
}
