package com.garvinex.deer.contentdetail.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Stateless, so one shared instance serves every subscription.
 */
final class CommentsJsonAction implements Action1 {
    private final static CommentsJsonAction INSTANCE = new CommentsJsonAction();

    private CommentsJsonAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    public void call(Object p1) {
        // Passes the raw JSON response on to the presenter.
        ContentDetailPresenter.onArticleDeleted((JSONObject)p1);
    }

}
