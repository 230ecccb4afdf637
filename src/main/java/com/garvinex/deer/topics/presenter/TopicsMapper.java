/*
 * Stateless singleton that turns a raw page response into its topic list by delegating to
 * TopicsPresenter.parseTopics. It holds no fields, so one shared instance serves every page
 * request.
 */
package com.garvinex.deer.topics.presenter;

import com.garvinex.deer.topics.model.Topic;

import java.util.List;

import org.json.JSONObject;

import rx.functions.Func1;

final class TopicsMapper implements Func1<JSONObject, List<Topic>> {
    private static final TopicsMapper INSTANCE =  new TopicsMapper();

    private TopicsMapper() {
    }

    public static Func1<JSONObject, List<Topic>> instance() {
        return INSTANCE;
    }

    @Override public List<Topic> call(JSONObject response) {
        return TopicsPresenter.parseTopics(response);
    }
}
