/*
 * Completion callback that clears the presenter's loading flag once a page request finishes.
 */
package com.garvinex.deer.lab.topiccontent;

import rx.functions.Action0;

final class FinishLoadingAction implements Action0 {
    private final LabTopicContentPresenter presenter;

    private FinishLoadingAction(LabTopicContentPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 of(LabTopicContentPresenter presenter) {
        return new FinishLoadingAction(presenter);
    }


    @Override
    public void call() {
        // RxJava 1 does not call onCompleted after onError, so handleLoadError clears the flag on
        // its own.
        this.presenter.resetLoading();
    }
}
