/*
 * Success subscriber for the article request, created through create so it can be passed straight
 * to subscribe alongside PublishErrorAction.
 */
package com.garvinex.deer.publish.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Passes the article response to handlePublishSuccess.
 */
final class PublishSuccessAction implements Action1<JSONObject> {

    private final PublishPresenter presenter;

    private PublishSuccessAction(PublishPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<JSONObject> create(PublishPresenter presenter) {
        return new PublishSuccessAction(presenter);
    }

    @Override
    public void call(JSONObject response) {
        presenter.handlePublishSuccess(response);
    }
}
