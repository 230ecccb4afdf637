/*
 * Success callback for deleting one comment. It holds the deleted comment so that
 * CommentListPresenter.removeComment can drop it from the list, lower the topic's count and
 * rebuild the result bundle.
 */
package com.garvinex.deer.contentdetail.presenter;

import org.json.JSONObject;

import com.garvinex.deer.contentdetail.model.CommentModel;

import rx.functions.Action1;

final class DeleteCommentSuccessAction implements Action1<JSONObject> {
    private final CommentListPresenter presenter;
    private final CommentModel         comment;

    private DeleteCommentSuccessAction(CommentListPresenter presenter, CommentModel comment) {
        this.presenter = presenter;
        this.comment = comment;
    }

    public static Action1<JSONObject> create(CommentListPresenter presenter, CommentModel comment) {
        return new DeleteCommentSuccessAction(presenter, comment);
    }

    public void call(JSONObject response) {
        presenter.removeComment(comment, response);
    }

}
