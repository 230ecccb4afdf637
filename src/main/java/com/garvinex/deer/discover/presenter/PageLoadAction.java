/*
 * Rx success callback that binds the requested page number to the JSON result and hands both to
 * DiscoverPresenter.onPageLoaded, which needs the page to decide between replacing and appending.
 */
package com.garvinex.deer.discover.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class PageLoadAction implements Action1<JSONObject> {
    private final DiscoverPresenter presenter;
    private final int page;

    private PageLoadAction(DiscoverPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action1<JSONObject> create(DiscoverPresenter presenter, int page) {
        return new PageLoadAction(presenter, page);
    }

    @Override
    public void call(JSONObject json) {
        presenter.onPageLoaded(page, json);
    }
}
