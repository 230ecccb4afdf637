/*
 * Error subscriber for the article request that forwards the failure to the presenter's
 * handlePublishError.
 */
package com.garvinex.deer.publish.presenter;

import rx.functions.Action1;

final class PublishErrorAction implements Action1<Throwable> {

    private final PublishPresenter presenter;

    private PublishErrorAction(PublishPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> create(PublishPresenter presenter) {
        return new PublishErrorAction(presenter);
    }

    @Override
    public void call(Throwable error) {
        presenter.handlePublishError(error);
    }
}
