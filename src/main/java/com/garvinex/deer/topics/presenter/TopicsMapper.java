package com.garvinex.deer.topics.presenter;

import org.json.JSONObject;

import rx.functions.Func1;

/**
 * Shared stateless instance that turns a page response into its list of topics.
 */
final class TopicsMapper implements Func1 {
    private static final TopicsMapper INSTANCE =  new TopicsMapper();

    private TopicsMapper() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override public Object call(Object o) {
        return TopicsPresenter.parseTopics((JSONObject) o);
    }
}
