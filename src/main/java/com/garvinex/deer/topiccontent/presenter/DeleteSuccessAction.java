/*
 * Success handler for the delete request. It holds the deleted article so the presenter can drop
 * that same object from its list once the server confirms.
 */
package com.garvinex.deer.topiccontent.presenter;

import com.garvinex.deer.topiccontent.model.TopicDetail;

import org.json.JSONObject;

import rx.functions.Action1;

final class DeleteSuccessAction implements Action1<JSONObject> {
	private final TopicContentPresenter presenter;
	/**
	 * The object passed to deleteArticle. removeArticle finds its row with indexOf and then
	 * removes it from the list.
	 */
	private final TopicDetail article;

	private DeleteSuccessAction(TopicContentPresenter presenter, TopicDetail detail) {
		this.presenter = presenter;
		this.article = detail;
	}

	public static Action1<JSONObject> create(TopicContentPresenter presenter, TopicDetail article) {
		return new DeleteSuccessAction(presenter, article);
	}

	@Override
	public void call(JSONObject jsonObject) {
		presenter.removeArticle(article, jsonObject);
	}
}
