package com.garvinex.deer.contentdetail.presenter;

import rx.functions.Action1;

/**
 * Reports a failed add-comment request to the presenter.
 */
final class AddCommentErrorAction implements Action1 {
    private final CommentPresenter presenter;

    private AddCommentErrorAction(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(CommentPresenter presenter) {
        return new AddCommentErrorAction(presenter);
    }

    public void call(Object p1) {
        // The presenter shows a failure message only if its view is still attached.
        presenter.onAddCommentError((Throwable)p1);
    }

}
