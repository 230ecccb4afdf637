/*
 * Rx error callback that carries the page number of its request, so DiscoverPresenter.onLoadError
 * knows which request failed; 0 marks the recommends request.
 */
package com.garvinex.deer.discover.presenter;

import rx.functions.Action1;

final class PageErrorAction implements Action1<Throwable> {
    private final DiscoverPresenter presenter;
    private final int page;

    private PageErrorAction(DiscoverPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action1<Throwable> create(DiscoverPresenter presenter, int page) {
        return new PageErrorAction(presenter, page);
    }

    @Override
    public void call(Throwable throwable) {
        presenter.onLoadError(page, throwable);
    }
}
