/*
 * Completion callback for the zipped refresh stream. On completion it clears the presenter's
 * loading flag through clearLoadingFlagAfterZip, so refresh or loadPage can run again.
 */
package com.garvinex.deer.topics.presenter;

import rx.functions.Action0;

final class ClearLoadingFlagOnZipAction implements Action0 {
    private final TopicsPresenter presenter;

    private ClearLoadingFlagOnZipAction(TopicsPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(TopicsPresenter presenter) {
        return new ClearLoadingFlagOnZipAction(presenter);
    }

    @Override public void call() {
        presenter.clearLoadingFlagAfterZip();
    }
}
