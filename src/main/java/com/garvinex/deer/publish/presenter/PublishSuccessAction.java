package com.garvinex.deer.publish.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Passes the article response to handlePublishSuccess. The request must emit a JSONObject, or the
 * cast fails.
 */
final class PublishSuccessAction implements Action1 {

    private final PublishPresenter presenter;

    private PublishSuccessAction(PublishPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(PublishPresenter presenter) {
        return new PublishSuccessAction(presenter);
    }

    @Override
    public void call(Object arg) {
        presenter.handlePublishSuccess((JSONObject) arg);
    }
}
