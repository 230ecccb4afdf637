/*
 * Action0 that calls ContentDetailPresenter.resetLoading, so the loading state there can be
 * cleared when a request ends.
 */
package com.garvinex.deer.contentdetail.presenter;

import rx.functions.Action0;

final class RefreshCompleteAction implements Action0 {
    private final ContentDetailPresenter presenter;

    private RefreshCompleteAction(ContentDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(ContentDetailPresenter presenter) {
        return new RefreshCompleteAction(presenter);
    }

    public void call() {
        presenter.resetLoading();
    }

}
