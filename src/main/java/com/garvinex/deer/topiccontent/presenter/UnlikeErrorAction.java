package com.garvinex.deer.topiccontent.presenter;

import com.garvinex.deer.topiccontent.model.TopicDetail;

import rx.functions.Action1;

/**
 * Error handler for the unlike request. rollbackUnlike restores the count and flag that the
 * optimistic unlike removed.
 */
final class UnlikeErrorAction implements Action1<Throwable> {
	private final TopicContentPresenter presenter;
	private final TopicDetail article;

	private UnlikeErrorAction(TopicContentPresenter presenter, TopicDetail detail) {
		this.presenter = presenter;
		this.article = detail;
	}

	public static Action1<Throwable> create(TopicContentPresenter presenter, TopicDetail article) {
		return new UnlikeErrorAction(presenter, article);
	}

	@Override
	public void call(Throwable throwable) {
		presenter.rollbackUnlike(article, throwable);
	}
}
