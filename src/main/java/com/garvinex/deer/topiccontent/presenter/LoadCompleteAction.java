/*
 * Completion handler for a page load. resetLoading clears the loading flag so the next loadPage
 * call is accepted again; on the error path, handleLoadError clears it instead.
 */
package com.garvinex.deer.topiccontent.presenter;

import rx.functions.Action0;

final class LoadCompleteAction implements Action0 {
	private final TopicContentPresenter presenter;

	private LoadCompleteAction(TopicContentPresenter presenter) {
		this.presenter = presenter;
	}

	public static Action0 create(TopicContentPresenter presenter) {
		return new LoadCompleteAction(presenter);
	}

	@Override
	public void call() {
		presenter.resetLoading();
	}
}
