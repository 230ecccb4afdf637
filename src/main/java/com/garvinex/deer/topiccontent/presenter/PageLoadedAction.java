/*
 * Result handler for one page load. It keeps the requested page number so onArticlesLoaded can
 * record it as the current page, then replace the list for page 1 or append to it for later pages.
 */
package com.garvinex.deer.topiccontent.presenter;

import com.garvinex.deer.topiccontent.model.TopicDetail;

import java.util.List;

import rx.functions.Action1;

final class PageLoadedAction implements Action1<List<TopicDetail>> {
	private final TopicContentPresenter presenter;
	private final int page;

	private PageLoadedAction(TopicContentPresenter presenter, int page) {
		this.presenter = presenter;
		this.page = page;
	}

	public static Action1<List<TopicDetail>> create(TopicContentPresenter presenter, int page) {
		return new PageLoadedAction(presenter, page);
	}

	@Override
	public void call(List<TopicDetail> topicDetails) {
		presenter.onArticlesLoaded(page, topicDetails);
	}
}
