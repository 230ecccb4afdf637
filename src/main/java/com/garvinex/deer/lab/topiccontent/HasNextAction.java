package com.garvinex.deer.lab.topiccontent;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Records has_next from the raw response. The emitted item must be a JSONObject or the cast fails.
 */
final class HasNextAction implements Action1 {

    private final LabTopicContentPresenter presenter;

    private HasNextAction(LabTopicContentPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 of(LabTopicContentPresenter presenter) {
        return new HasNextAction(presenter);
    }

    @Override
    public void call(Object result) {
        this.presenter.onNoopResult((JSONObject) result);
    }
}
