/*
 * First step of loadTopics: the single shared instance turns the topics response into Topic models
 * through ExplorePresenter.parseTopics, and FirstTopicFunc then keeps one of them.
 */
package com.garvinex.deer.explore.presenter;

import com.garvinex.deer.topics.model.Topic;

import java.util.List;

import org.json.JSONObject;

import rx.functions.Func1;

/**
 * Stateless shared mapper; parses the topics array of the response.
 */
final class TopicsParseFunc implements Func1<JSONObject, List<Topic>> {
    private static final TopicsParseFunc INSTANCE = new TopicsParseFunc();

    private TopicsParseFunc() {
    }

    public static Func1<JSONObject, List<Topic>> getInstance() {
        return INSTANCE;
    }

    @Override
    public List<Topic> call(JSONObject json) {
        return ExplorePresenter.parseTopics(json);
    }
}
