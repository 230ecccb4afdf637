package com.garvinex.deer.discover.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class RecommendsLoadAction implements Action1 {
    private final DiscoverPresenter presenter;

    private RecommendsLoadAction(DiscoverPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DiscoverPresenter presenter) {
        return new RecommendsLoadAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onRecommendsLoaded((JSONObject) o);
    }
}
