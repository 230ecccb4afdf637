package com.garvinex.deer.explore.presenter;

import org.json.JSONObject;

import rx.functions.Func1;

/**
 * Stateless shared mapper; casts its input to JSONObject and parses the topics array.
 */
final class TopicsParseFunc implements Func1 {
    private static final TopicsParseFunc INSTANCE = new TopicsParseFunc();

    private TopicsParseFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ExplorePresenter.parseTopics((JSONObject) o);
    }
}
