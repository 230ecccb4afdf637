/*
 * Error callback for the sign-up request. It forwards any failure from the request, saving or
 * mapping steps to LoginPresenter.onSignUpError, which shows the login-failure text only while a
 * view is attached.
 */
package com.garvinex.deer.login.presenter;

import rx.functions.Action1;

final class SignUpErrorAction implements Action1<Throwable> {
    private final LoginPresenter presenter;

    private SignUpErrorAction(final LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> create(final LoginPresenter presenter) {
        return new SignUpErrorAction(presenter);
    }

    @Override
    public void call(final Throwable throwable) {
        presenter.onSignUpError(throwable);
    }
}
