package com.garvinex.deer.contentdetail.presenter;

import rx.functions.Action1;

/**
 * Error callback for the article query. Failures are discarded and the topic already shown is
 * kept.
 */
final class IgnoreQueryErrorAction implements Action1 {

    private static final IgnoreQueryErrorAction INSTANCE = new IgnoreQueryErrorAction();

    private IgnoreQueryErrorAction() {

    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ContentDetailPresenter.ignoreQueryError((Throwable) throwable);
    }
}
