/*
 * Success callback for the add-comment request. It hands the parsed new comment to
 * CommentPresenter, which forwards it to the attached view.
 */
package com.garvinex.deer.contentdetail.presenter;

import com.garvinex.deer.contentdetail.model.CommentModel;

import rx.functions.Action1;

final class AddCommentSuccessAction implements Action1<CommentModel> {
    private final CommentPresenter presenter;

    private AddCommentSuccessAction(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A new instance for each request, holding the presenter.
     */
    public static Action1<CommentModel> create(CommentPresenter presenter) {
        return new AddCommentSuccessAction(presenter);
    }

    public void call(CommentModel comment) {
        // CommentParser made the comment earlier in the chain.
        presenter.showComment(comment);
    }

}
