package com.garvinex.deer.topics.presenter;

import org.json.JSONObject;

import rx.functions.Func1;

/**
 * Shared stateless instance mapping the page-1 response of refresh to topics.
 */
final class MoreTopicsMapper implements Func1 {
    private static final MoreTopicsMapper INSTANCE =  new MoreTopicsMapper();

    private MoreTopicsMapper() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override public Object call(Object o) {
        return TopicsPresenter.parseMoreTopics((JSONObject) o);
    }
}
