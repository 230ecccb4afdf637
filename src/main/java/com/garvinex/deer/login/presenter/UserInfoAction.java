package com.garvinex.deer.login.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Stateless, so one shared instance serves every sign-up. The value must be a JSONObject or the
 * cast fails.
 */
final class UserInfoAction implements Action1 {
    private static final UserInfoAction INSTANCE = new UserInfoAction();

    private UserInfoAction() {
    }

    public static Action1 instance() {
        return INSTANCE;
    }

    @Override
    public void call(final Object value) {
        LoginPresenter.saveUserInfo((JSONObject) value);
    }
}
