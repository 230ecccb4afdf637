/*
 * Forwards the server response of an article delete request to the presenter's onArticleDeleted.
 * That method marks the result as DELETE and asks an attached view to refresh.
 */
package com.garvinex.deer.contentdetail.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class ArticleDeletedAction implements Action1<JSONObject> {

    private final ContentDetailPresenter presenter;

    private ArticleDeletedAction(ContentDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<JSONObject> create(ContentDetailPresenter presenter) {
        return new ArticleDeletedAction(presenter);
    }

    @Override
    public void call(JSONObject response) {
        presenter.onArticleDeleted(response);
    }
}
