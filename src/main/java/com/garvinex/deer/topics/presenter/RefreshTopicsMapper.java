/*
 * Rx mapping function that turns a refresh response into topics by delegating to the presenter's
 * static parser.
 */
package com.garvinex.deer.topics.presenter;

import com.garvinex.deer.topics.model.Topic;

import java.util.List;

import org.json.JSONObject;

import rx.functions.Func1;

/**
 * Shared stateless instance mapping the page-1 response of refresh to topics.
 */
final class RefreshTopicsMapper implements Func1<JSONObject, List<Topic>> {
    /**
     * Holds no state, so one instance serves every subscription at the same time.
     */
    private static final RefreshTopicsMapper INSTANCE =  new RefreshTopicsMapper();

    private RefreshTopicsMapper() {
    }

    public static Func1<JSONObject, List<Topic>> instance() {
        return INSTANCE;
    }

    @Override public List<Topic> call(JSONObject response) {
        return TopicsPresenter.parseRefreshTopics(response);
    }
}
