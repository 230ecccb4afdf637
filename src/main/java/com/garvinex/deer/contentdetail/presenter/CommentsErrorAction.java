/*
 * Error callback for a comment-page request made by ContentDetailPresenter. It passes the failure,
 * with the page number captured at creation, to onLoadFailed.
 */
package com.garvinex.deer.contentdetail.presenter;

import rx.functions.Action1;

final class CommentsErrorAction implements Action1<Throwable> {
    private final ContentDetailPresenter presenter;
    private final int                    page;

    private CommentsErrorAction(ContentDetailPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action1<Throwable> create(ContentDetailPresenter presenter, int page) {
        return new CommentsErrorAction(presenter, page);
    }

    public void call(Throwable throwable) {
        presenter.onLoadFailed(page, throwable);
    }

}
