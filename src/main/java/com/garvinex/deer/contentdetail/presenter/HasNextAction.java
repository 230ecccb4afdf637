/*
 * Runs as a side step on each raw comments response, before parsing, so the presenter records from
 * the "has_next" field whether another page exists.
 */
package com.garvinex.deer.contentdetail.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class HasNextAction implements Action1<JSONObject> {

    private final ContentDetailPresenter presenter;

    private HasNextAction(ContentDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<JSONObject> create(ContentDetailPresenter presenter) {
        return new HasNextAction(presenter);
    }

    @Override
    public void call(JSONObject response) {
        presenter.updateHasNext(response);
    }
}
