/*
 * Success handler for the follow or unfollow request. syncPush rebuilds the result extras and
 * subscribes to or unsubscribes from the topic's push channel, matching the topic's current
 * followed flag.
 */
package com.garvinex.deer.topiccontent.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

final class FollowSuccessAction implements Action1<JSONObject> {
	private final TopicContentPresenter presenter;

	private FollowSuccessAction(TopicContentPresenter presenter) {
		this.presenter = presenter;
	}

	public static Action1<JSONObject> create(TopicContentPresenter presenter) {
		return new FollowSuccessAction(presenter);
	}

	@Override
	public void call(JSONObject jsonObject) {
		presenter.syncPush(jsonObject);
	}
}
