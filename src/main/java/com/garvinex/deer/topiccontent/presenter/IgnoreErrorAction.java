/*
 * Shared error handler for the report request. onIgnoredError drops the failure, so a failed
 * report shows nothing and needs no rollback, because nothing changed locally.
 */
package com.garvinex.deer.topiccontent.presenter;

import rx.functions.Action1;

final class IgnoreErrorAction implements Action1<Throwable> {
	private final static IgnoreErrorAction INSTANCE = new IgnoreErrorAction();

	private IgnoreErrorAction() {
	}

	public static Action1<Throwable> getInstance() {
		return INSTANCE;
	}

	@Override
	public void call(Throwable throwable) {
		TopicContentPresenter.onIgnoredError(throwable);
	}
}
