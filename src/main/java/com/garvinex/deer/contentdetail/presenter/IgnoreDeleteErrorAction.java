/*
 * Error callback for comment delete requests. It hands the error to a presenter method with an
 * empty body, so a failed delete leaves list and count unchanged.
 */
package com.garvinex.deer.contentdetail.presenter;

import rx.functions.Action1;

final class IgnoreDeleteErrorAction implements Action1<Throwable> {

    private static final IgnoreDeleteErrorAction INSTANCE = new IgnoreDeleteErrorAction();

    private IgnoreDeleteErrorAction() {

    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        ContentDetailPresenter.ignoreDeleteError(throwable);
    }
}
