/*
 * Shared error callback for the article query. The error goes to a presenter method with an empty
 * body, so the held topic stays as it was.
 */
package com.garvinex.deer.contentdetail.presenter;

import rx.functions.Action1;

final class IgnoreQueryErrorAction implements Action1<Throwable> {

    private static final IgnoreQueryErrorAction INSTANCE = new IgnoreQueryErrorAction();

    private IgnoreQueryErrorAction() {

    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        ContentDetailPresenter.ignoreQueryError(throwable);
    }
}
