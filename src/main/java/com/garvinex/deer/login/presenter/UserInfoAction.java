/*
 * Side-effect step of the sign-up chain. It writes each response JSON through
 * LoginPresenter.saveUserInfo before the JSON is mapped, and leaves the element itself unchanged
 * for the next operator.
 */
package com.garvinex.deer.login.presenter;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Stateless, so one shared instance serves every sign-up.
 */
final class UserInfoAction implements Action1<JSONObject> {
    private static final UserInfoAction INSTANCE = new UserInfoAction();

    private UserInfoAction() {
    }

    public static Action1<JSONObject> instance() {
        return INSTANCE;
    }

    @Override
    public void call(final JSONObject userInfo) {
        LoginPresenter.saveUserInfo(userInfo);
    }
}
