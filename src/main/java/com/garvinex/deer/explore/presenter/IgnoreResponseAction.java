package com.garvinex.deer.explore.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Success callback for like requests; the response body is discarded.
 */
final class IgnoreResponseAction implements Action1 {

    private static final IgnoreResponseAction INSTANCE = new IgnoreResponseAction();

    private IgnoreResponseAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ExplorePresenter.ignoreResponse((JSONObject) o);
    }
}
