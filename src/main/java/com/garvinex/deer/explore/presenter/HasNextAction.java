/*
 * Rx side effect that loadArticles runs on each raw article response before parsing; it stores the
 * response's has_next flag on the presenter, and filterPage later overwrites it.
 */
package com.garvinex.deer.explore.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class HasNextAction implements Action1<JSONObject> {
    private final ExplorePresenter presenter;

    private HasNextAction(ExplorePresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<JSONObject> create(ExplorePresenter presenter) {
        return new HasNextAction(presenter);
    }

    @Override
    public void call(JSONObject response) {
        presenter.parseHasNext(response);
    }
}
