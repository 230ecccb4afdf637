/*
 * Shared error handler for the delete request. onEmptyError discards the failure, so a failed
 * delete leaves the list as it was.
 */
package com.garvinex.deer.topiccontent.presenter;

import rx.functions.Action1;

final class EmptyErrorAction implements Action1<Throwable> {
	private final static EmptyErrorAction INSTANCE = new EmptyErrorAction();

	private EmptyErrorAction() {
	}

	public static Action1<Throwable> getInstance() {
		return INSTANCE;
	}

	@Override
	public void call(Throwable throwable) {
		TopicContentPresenter.onEmptyError(throwable);
	}
}
