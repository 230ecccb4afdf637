/*
 * Shared error handler for the topic-details request. onNoopError discards the failure, so the
 * topic taken from the opener's extras stays on screen unchanged.
 */
package com.garvinex.deer.topiccontent.presenter;

import rx.functions.Action1;

final class NoopErrorAction implements Action1<Throwable> {
	private final static NoopErrorAction INSTANCE = new NoopErrorAction();

	private NoopErrorAction() {
	}

	public static Action1<Throwable> getInstance() {
		return INSTANCE;
	}

	@Override
	public void call(Throwable throwable) {
		TopicContentPresenter.onNoopError(throwable);
	}
}
