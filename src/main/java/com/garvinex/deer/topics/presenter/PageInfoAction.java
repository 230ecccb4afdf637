/*
 * Rx side-effect action that hands each page response to the presenter, which records from it
 * whether more pages follow.
 */
package com.garvinex.deer.topics.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Used by loadPage: sets hasNext from each page response before it is mapped to topics.
 */
final class PageInfoAction implements Action1<JSONObject> {
    private final TopicsPresenter presenter;

    private PageInfoAction(TopicsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Makes a new instance on every call, each bound to one presenter.
     */
    public static Action1<JSONObject> create(TopicsPresenter presenter) {
        return new PageInfoAction(presenter);
    }

    @Override public void call(JSONObject response) {
        presenter.readHasNext(response);
    }
}
