/*
 * Shared success callback for the like request; it hands the response to
 * ExplorePresenter.ignoreResponse, which does nothing with it, and leaves failures to
 * LikeErrorAction.
 */
package com.garvinex.deer.explore.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class IgnoreResponseAction implements Action1<JSONObject> {

    private static final IgnoreResponseAction INSTANCE = new IgnoreResponseAction();

    private IgnoreResponseAction() {
    }

    public static Action1<JSONObject> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(JSONObject response) {
        ExplorePresenter.ignoreResponse(response);
    }
}
