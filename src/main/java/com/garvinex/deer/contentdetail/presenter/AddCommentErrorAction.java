/*
 * Error callback for the add-comment request. It passes the failure to CommentPresenter, which
 * shows a failure message if its view is attached.
 */
package com.garvinex.deer.contentdetail.presenter;

import rx.functions.Action1;

final class AddCommentErrorAction implements Action1<Throwable> {
    private final CommentPresenter presenter;

    private AddCommentErrorAction(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> create(CommentPresenter presenter) {
        return new AddCommentErrorAction(presenter);
    }

    public void call(Throwable throwable) {
        presenter.onAddCommentError(throwable);
    }

}
