/*
 * Error handler for the follow or unfollow request. It hands the failure to revertFollow, which
 * flips the topic's followed flag back and, when a view is attached, corrects the count and
 * redraws.
 */
package com.garvinex.deer.topiccontent.presenter;

import rx.functions.Action1;

final class FollowErrorAction implements Action1<Throwable> {
	private final TopicContentPresenter presenter;

	private FollowErrorAction(TopicContentPresenter presenter) {
		this.presenter = presenter;
	}

	public static Action1<Throwable> create(TopicContentPresenter presenter) {
		return new FollowErrorAction(presenter);
	}

	@Override
	public void call(Throwable throwable) {
		presenter.revertFollow(throwable);
	}
}
