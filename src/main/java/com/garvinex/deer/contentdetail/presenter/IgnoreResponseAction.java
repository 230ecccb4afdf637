/*
 * Shared success callback for the unlike request. The response goes to an empty presenter method,
 * since unlikeTopic changes the like state before sending.
 */
package com.garvinex.deer.contentdetail.presenter;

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
        ContentDetailPresenter.ignoreResponse(response);
    }
}
