package com.garvinex.deer.contentdetail.presenter;

import rx.functions.Action1;

/**
 * Stateless error callback that passes the failure to a no-op, so one shared instance is enough.
 */
final class IgnoreLikeErrorAction implements Action1<Throwable> {

    private static final IgnoreLikeErrorAction INSTANCE = new IgnoreLikeErrorAction();

    private IgnoreLikeErrorAction() {

    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        ContentDetailPresenter.ignoreLikeError(throwable);
    }
}
