package com.garvinex.deer.topiccontent.presenter;

import com.garvinex.deer.topiccontent.model.TopicDetail;

import rx.functions.Action1;

/**
 * Error handler for the like request. rollbackLike takes back the optimistic increment on the
 * held article.
 */
final class LikeErrorAction implements Action1<Throwable> {
	private final TopicContentPresenter presenter;
	private final TopicDetail article;

	private LikeErrorAction(TopicContentPresenter presenter, TopicDetail detail) {
		this.presenter = presenter;
		this.article = detail;
	}

	public static Action1<Throwable> create(TopicContentPresenter presenter, TopicDetail article) {
		return new LikeErrorAction(presenter, article);
	}

	@Override
	public void call(Throwable throwable) {
		presenter.rollbackLike(article, throwable);
	}
}
