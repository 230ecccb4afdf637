/*
 * Binds one comment to the success callback of its delete request. When the server answers, the
 * presenter can remove that same comment, lower the topic's comment count and rebuild the result.
 */
package com.garvinex.deer.contentdetail.presenter;

import org.json.JSONObject;

import com.garvinex.deer.contentdetail.model.CommentModel;

import rx.functions.Action1;

final class CommentDeletedAction implements Action1<JSONObject> {

    private final ContentDetailPresenter presenter;
    private final CommentModel comment;

    private CommentDeletedAction(ContentDetailPresenter presenter, CommentModel comment) {
        this.presenter = presenter;
        this.comment = comment;
    }

    public static Action1<JSONObject> create(ContentDetailPresenter presenter, CommentModel comment) {
        return new CommentDeletedAction(presenter, comment);
    }

    @Override
    public void call(JSONObject response) {
        presenter.removeComment(comment, response);
    }
}
