package com.garvinex.deer.login.presenter;

import rx.functions.Action1;

/**
 * Routes a sign-up failure to the presenter, which shows the message only if a view is attached.
 */
final class SignUpErrorAction implements Action1 {
    private final LoginPresenter presenter;

    private SignUpErrorAction(final LoginPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(final LoginPresenter presenter) {
        return new SignUpErrorAction(presenter);
    }

    @Override
    public void call(final Object throwable) {
        presenter.onSignUpError((Throwable) throwable);
    }
}
