/*
 * Converts each sign-up response into a LoginUser inside the presenter's Rx chain. It runs after
 * UserInfoAction has stored the same JSON, and leaves the parsing to LoginUser.fromJson.
 */
package com.garvinex.deer.login.presenter;

import org.json.JSONObject;

import com.garvinex.deer.login.model.LoginUser;

import rx.functions.Func1;

/**
 * Stateless shared mapper from the sign-up JSONObject to LoginUser.
 */
final class LoginResultMapper implements Func1<JSONObject, LoginUser> {
    private static final LoginResultMapper INSTANCE = new LoginResultMapper();

    private LoginResultMapper() {
    }

    public static Func1<JSONObject, LoginUser> instance() {
        return INSTANCE;
    }

    @Override
    public LoginUser call(final JSONObject json) {
        return LoginUser.fromJson(json);
    }
}
