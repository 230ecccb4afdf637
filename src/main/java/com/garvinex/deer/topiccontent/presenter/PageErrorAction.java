/*
 * Error handler for one page load, created per request with its page number. handleLoadError can
 * then clear loading, set hasNext and tell the view whether the first page failed.
 */
package com.garvinex.deer.topiccontent.presenter;

import rx.functions.Action1;

final class PageErrorAction implements Action1<Throwable> {
	private final TopicContentPresenter presenter;
	private final int page;

	private PageErrorAction(TopicContentPresenter presenter, int page) {
		this.presenter = presenter;
		this.page = page;
	}

	public static Action1<Throwable> create(TopicContentPresenter presenter, int page) {
		return new PageErrorAction(presenter, page);
	}

	@Override
	public void call(Throwable throwable) {
		presenter.handleLoadError(page, throwable);
	}
}
