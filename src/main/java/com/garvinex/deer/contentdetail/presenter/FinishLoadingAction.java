/*
 * Completion callback for a comment-page request. It clears CommentListPresenter's loading flag so
 * the next page can load; Rx does not call it after an error.
 */
package com.garvinex.deer.contentdetail.presenter;

import rx.functions.Action0;

final class FinishLoadingAction implements Action0 {
    private final CommentListPresenter presenter;

    private FinishLoadingAction(CommentListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(CommentListPresenter presenter) {
        return new FinishLoadingAction(presenter);
    }

    public void call() {
        presenter.resetLoading();
    }

}
