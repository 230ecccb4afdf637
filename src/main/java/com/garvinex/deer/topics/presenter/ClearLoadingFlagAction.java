/*
 * Completion callback for a page request in TopicsPresenter. When the stream completes, it clears
 * the presenter's loading flag so another load can start.
 */
package com.garvinex.deer.topics.presenter;

import rx.functions.Action0;

final class ClearLoadingFlagAction implements Action0 {
    private final TopicsPresenter presenter;

    private ClearLoadingFlagAction(TopicsPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(TopicsPresenter presenter) {
        return new ClearLoadingFlagAction(presenter);
    }

    @Override public void call() {
        presenter.clearLoadingFlag();
    }
}
