package com.garvinex.deer.login.presenter;

import org.json.JSONObject;

import com.garvinex.deer.login.model.LoginUser;

import rx.functions.Func1;

/**
 * Stateless shared mapper from the sign-up JSONObject to LoginUser. Any other value type fails the
 * cast.
 */
final class LoginResultMapper implements Func1 {
    private static final LoginResultMapper INSTANCE = new LoginResultMapper();

    private LoginResultMapper() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object value) {
        return LoginUser.fromJson((JSONObject)value);
    }
}
