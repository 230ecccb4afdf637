package com.garvinex.deer.contentdetail.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Records has_next from each page response before it is parsed.
 */
final class CommentsNextAction implements Action1 {
    private final CommentListPresenter presenter;

    private CommentsNextAction(CommentListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(CommentListPresenter presenter) {
        return new CommentsNextAction(presenter);
    }

    public void call(Object p1) {
        presenter.setHasNext((JSONObject)p1);
    }

}
