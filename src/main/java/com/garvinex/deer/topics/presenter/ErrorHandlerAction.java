package com.garvinex.deer.topics.presenter;

import rx.functions.Action1;

/**
 * Treats a failure from either zipped refresh source as a first-page error.
 */
final class ErrorHandlerAction implements Action1 {
    private final TopicsPresenter presenter;

    private ErrorHandlerAction(TopicsPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(TopicsPresenter presenter) {
        return new ErrorHandlerAction(presenter);
    }

    @Override public void call(Object o) {
        presenter.onError((Throwable) o);
    }
}
