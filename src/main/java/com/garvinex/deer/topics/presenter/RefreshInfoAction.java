/*
 * Side step in the refresh stream. Called through doOnNext with each raw topics response before it
 * is mapped, it lets the presenter read has_next into its hasNext flag.
 */
package com.garvinex.deer.topics.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class RefreshInfoAction implements Action1<JSONObject> {
    private final TopicsPresenter presenter;

    private RefreshInfoAction(TopicsPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<JSONObject> create(TopicsPresenter presenter) {
        return new RefreshInfoAction(presenter);
    }

    @Override public void call(JSONObject response) {
        presenter.readRefreshHasNext(response);
    }
}
