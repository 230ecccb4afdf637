/*
 * Shared success handler for the unlike request. The response goes to onNoopResult and is dropped,
 * because the count and flag were already changed before the request.
 */
package com.garvinex.deer.topiccontent.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class EmptyJsonAction implements Action1<JSONObject> {
	private final static EmptyJsonAction INSTANCE = new EmptyJsonAction();

	private EmptyJsonAction() {
	}

	public static Action1<JSONObject> getInstance() {
		return INSTANCE;
	}

	@Override
	public void call(JSONObject jsonObject) {
		TopicContentPresenter.onNoopResult(jsonObject);
	}
}
