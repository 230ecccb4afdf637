/*
 * Error callback for one comment-page request. It keeps the page number it was created for and
 * passes it, with the failure, to CommentListPresenter.onLoadError, which clears the loading flag.
 */
package com.garvinex.deer.contentdetail.presenter;

import rx.functions.Action1;

final class CommentPageErrorAction implements Action1<Throwable> {
    private final CommentListPresenter presenter;
    private final int                  page;

    private CommentPageErrorAction(CommentListPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action1<Throwable> create(CommentListPresenter presenter, int page) {
        return new CommentPageErrorAction(presenter, page);
    }

    public void call(Throwable throwable) {
        presenter.onLoadError(page, throwable);
    }

}
