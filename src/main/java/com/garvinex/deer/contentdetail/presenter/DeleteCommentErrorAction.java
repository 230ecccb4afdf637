/*
 * Shared error callback for comment deletion. It passes the failure to
 * CommentListPresenter.logError, and the list and count stay unchanged.
 */
package com.garvinex.deer.contentdetail.presenter;

import rx.functions.Action1;

final class DeleteCommentErrorAction implements Action1<Throwable> {
    private final static DeleteCommentErrorAction INSTANCE = new DeleteCommentErrorAction();

    private DeleteCommentErrorAction() {}

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    public void call(Throwable throwable) {
        CommentListPresenter.logError(throwable);
    }

}
