package com.garvinex.deer.contentdetail.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Stateless, so one shared instance serves every subscription.
 */
final class IgnoreJsonResponseAction implements Action1 {
    private final static IgnoreJsonResponseAction INSTANCE = new IgnoreJsonResponseAction();

    private IgnoreJsonResponseAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    public void call(Object p1) {
        // Success callback for like. The response goes to a no-op, so nothing changes on success.
        ContentDetailPresenter.ignoreJsonResponse((JSONObject)p1);
    }

}
