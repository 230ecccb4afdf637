/*
 * Side-effect step in the page request chain that lets the presenter read pagination state from
 * the unparsed JSON.
 */
package com.garvinex.deer.lab.topiccontent;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Records has_next from the raw response.
 */
final class HasNextAction implements Action1<JSONObject> {

    private final LabTopicContentPresenter presenter;

    private HasNextAction(LabTopicContentPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<JSONObject> of(LabTopicContentPresenter presenter) {
        return new HasNextAction(presenter);
    }

    @Override
    public void call(JSONObject result) {
        // Runs in doOnNext before the map, while the has_next field is still on hand.
        this.presenter.readHasNext(result);
    }
}
