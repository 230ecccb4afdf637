/*
 * Completion callback of a page load; it calls onLoadFinished, which clears the presenter's
 * loading flag so the next loadPage can run.
 */
package com.garvinex.deer.explore.presenter;

import rx.functions.Action0;

final class LoadFinishedAction implements Action0 {
    private final ExplorePresenter presenter;

    private LoadFinishedAction(ExplorePresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(ExplorePresenter presenter) {
        return new LoadFinishedAction(presenter);
    }

    @Override
    public void call() {
        presenter.onLoadFinished();
    }
}
