package com.garvinex.deer.main.presenter;

import org.json.JSONObject;

import rx.functions.Func1;

final class CountMapper implements Func1<JSONObject, Integer> {
    private static final CountMapper INSTANCE = new CountMapper();

    private CountMapper() {

    }

    public static Func1<JSONObject, Integer> getInstance() {
        return INSTANCE;
    }

    @Override
    public Integer call(JSONObject json) {
        return MainPresenter.parseMessageCount(json);
    }
}
