/*
 * Error callback for one page request. It keeps the page number it was created with, so
 * onLoadError can tell the view whether the failed request was the first page.
 */
package com.garvinex.deer.topics.presenter;

import rx.functions.Action1;

final class PageErrorAction implements Action1<Throwable> {
    private final TopicsPresenter presenter;
    private final int page;

    private PageErrorAction(TopicsPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action1<Throwable> create(TopicsPresenter presenter, int page) {
        return new PageErrorAction(presenter, page);
    }

    @Override public void call(Throwable throwable) {
        presenter.onLoadError(page, throwable);
    }
}
