/*
 * Error callback for one page request that passes the failure and its page number to the
 * presenter.
 */
package com.garvinex.deer.lab.topiccontent;

import rx.functions.Action1;

final class ErrorAction implements Action1<Throwable> {

    private final LabTopicContentPresenter presenter;
    private final int page;

    private ErrorAction(LabTopicContentPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action1<Throwable> of(LabTopicContentPresenter presenter,int page) {
        return new ErrorAction(presenter,page);
    }

    @Override
    public void call(Throwable err) {
        // handleLoadError uses the page to tell the view whether the first page failed.
        presenter.handleLoadError(page, err);
    }
}
