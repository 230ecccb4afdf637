package com.garvinex.deer.contentdetail.presenter;

import com.garvinex.deer.contentdetail.model.CommentModel;

import rx.functions.Action1;

/**
 * Delivers the newly added comment to the presenter on the main thread.
 */
final class AddCommentSuccessAction implements Action1 {
    private final CommentPresenter presenter;

    private AddCommentSuccessAction(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(CommentPresenter presenter) {
        return new AddCommentSuccessAction(presenter);
    }

    public void call(Object p1) {
        // The cast relies on CommentParser having run earlier in the chain.
        presenter.showComment((CommentModel)p1);
    }

}
