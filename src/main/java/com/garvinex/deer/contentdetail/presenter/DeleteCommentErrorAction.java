package com.garvinex.deer.contentdetail.presenter;

import rx.functions.Action1;

/**
 * Stateless error sink for delete requests. One instance is shared.
 */
final class DeleteCommentErrorAction implements Action1 {
    private final static DeleteCommentErrorAction INSTANCE = new DeleteCommentErrorAction();

    private DeleteCommentErrorAction() {}

    public static Action1 getInstance() {
        return INSTANCE;
    }

    public void call(Object p1) {
        CommentListPresenter.logError((Throwable)p1);
    }

}
