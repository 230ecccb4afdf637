/*
 * Error callback of a page load, bound to its page number when created; it passes the failure to
 * onLoadError, which clears loading and tells the view whether page 1 failed.
 */
package com.garvinex.deer.explore.presenter;

import rx.functions.Action1;

final class PageErrorAction implements Action1<Throwable> {
    private final ExplorePresenter presenter;
    private final int page;

    private PageErrorAction(ExplorePresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action1<Throwable> create(ExplorePresenter presenter, int page) {
        return new PageErrorAction(presenter, page);
    }

    @Override
    public void call(Throwable throwable) {
        presenter.onLoadError(page, throwable);
    }
}
