/*
 * Side step that runs on each raw page response before it is mapped to articles. readHasNext sets
 * the presenter's hasNext from the response's has_next field, where nonzero means more pages.
 */
package com.garvinex.deer.topiccontent.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class HasNextAction implements Action1<JSONObject> {
	private final TopicContentPresenter presenter;

	private HasNextAction(TopicContentPresenter presenter) {
		this.presenter = presenter;
	}

	public static Action1<JSONObject> create(TopicContentPresenter presenter) {
		return new HasNextAction(presenter);
	}

	@Override
	public void call(JSONObject jsonObject) {
		presenter.readHasNext(jsonObject);
	}
}
