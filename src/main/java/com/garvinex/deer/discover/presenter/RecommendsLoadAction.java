/*
 * Rx success callback for the recommends request that forwards the JSON to
 * DiscoverPresenter.onRecommendsLoaded.
 */
package com.garvinex.deer.discover.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class RecommendsLoadAction implements Action1<JSONObject> {
    private final DiscoverPresenter presenter;

    private RecommendsLoadAction(DiscoverPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<JSONObject> create(DiscoverPresenter presenter) {
        return new RecommendsLoadAction(presenter);
    }

    @Override
    public void call(JSONObject json) {
        presenter.onRecommendsLoaded(json);
    }
}
