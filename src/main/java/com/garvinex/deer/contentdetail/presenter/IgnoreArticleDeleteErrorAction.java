/*
 * Error callback for article-delete subscriptions, exposed as a single shared instance.
 */
package com.garvinex.deer.contentdetail.presenter;

import rx.functions.Action1;

/**
 * Stateless error callback that passes the failure to a no-op, so one shared instance is enough.
 */
final class IgnoreArticleDeleteErrorAction implements Action1<Throwable> {

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final IgnoreArticleDeleteErrorAction INSTANCE = new IgnoreArticleDeleteErrorAction();

    private IgnoreArticleDeleteErrorAction() {

    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        // Handling is left entirely to ContentDetailPresenter's static method.
        ContentDetailPresenter.ignoreArticleDeleteError(throwable);
    }
}
