/*
 * Side step in the comment-list chain. Before the response is parsed, it records the has_next flag
 * on CommentListPresenter, so hasNextPage is current when the page arrives.
 */
package com.garvinex.deer.contentdetail.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class CommentsNextAction implements Action1<JSONObject> {
    private final CommentListPresenter presenter;

    private CommentsNextAction(CommentListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<JSONObject> create(CommentListPresenter presenter) {
        return new CommentsNextAction(presenter);
    }

    public void call(JSONObject response) {
        presenter.setHasNext(response);
    }

}
