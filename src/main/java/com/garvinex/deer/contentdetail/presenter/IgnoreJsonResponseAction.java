/*
 * Success callback for subscriptions that emit a JSONObject, shared as one instance through
 * getInstance.
 */
package com.garvinex.deer.contentdetail.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Stateless, so one shared instance serves every subscription.
 */
final class IgnoreJsonResponseAction implements Action1<JSONObject> {
    /**
     * Built when the class loads; the private constructor means no other instance can be made.
     */
    private final static IgnoreJsonResponseAction INSTANCE = new IgnoreJsonResponseAction();

    private IgnoreJsonResponseAction() {
    }

    public static Action1<JSONObject> getInstance() {
        return INSTANCE;
    }

    public void call(JSONObject response) {
        // Success callback for like. The response goes to a no-op, so nothing changes on success.
        ContentDetailPresenter.ignoreJsonResponse(response);
    }

}
