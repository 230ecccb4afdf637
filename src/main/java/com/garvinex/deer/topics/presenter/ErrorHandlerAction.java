/*
 * Error callback for the zipped refresh. A failure in either the topics request or the daily-tips
 * request arrives here and goes to onError, which clears loading and reports a first-page error.
 */
package com.garvinex.deer.topics.presenter;

import rx.functions.Action1;

final class ErrorHandlerAction implements Action1<Throwable> {
    private final TopicsPresenter presenter;

    private ErrorHandlerAction(TopicsPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> create(TopicsPresenter presenter) {
        return new ErrorHandlerAction(presenter);
    }

    @Override public void call(Throwable throwable) {
        presenter.onError(throwable);
    }
}
