package com.garvinex.deer.main.presenter;

import org.json.JSONObject;

import rx.functions.Func1;

final class CountMapper implements Func1 {
    private static final CountMapper INSTANCE = new CountMapper();

    private CountMapper() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return MainPresenter.parseMessageCount((JSONObject) o);
    }
}
