/*
 * Shared success handler for the like request. The response goes to onNoopSuccess and is dropped,
 * because the count and flag were raised before the request was sent.
 */
package com.garvinex.deer.topiccontent.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class LikeSuccessAction implements Action1<JSONObject> {
	private final static LikeSuccessAction INSTANCE = new LikeSuccessAction();

	private LikeSuccessAction() {
	}

	public static Action1<JSONObject> getInstance() {
		return INSTANCE;
	}

	@Override
	public void call(JSONObject jsonObject) {
		TopicContentPresenter.onNoopSuccess(jsonObject);
	}
}
