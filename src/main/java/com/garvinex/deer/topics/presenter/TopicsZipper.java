/*
 * Combiner for the refresh zip. It pairs the parsed first-page topics with the daily-tips response
 * and delegates to parseResponse, which stores the tips and returns a map with the topics under
 * MAP_KEY_TOPICS. It runs upstream of observeOn(mainThread), before the switch to the main thread.
 */
package com.garvinex.deer.topics.presenter;

import com.garvinex.deer.topics.model.Topic;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.functions.Func2;

final class TopicsZipper implements Func2<List<Topic>, JSONObject, Map<String, List<Topic>>> {
    private final TopicsPresenter presenter;

    private TopicsZipper(TopicsPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func2<List<Topic>, JSONObject, Map<String, List<Topic>>> create(TopicsPresenter presenter) {
        return new TopicsZipper(presenter);
    }

    @Override public Map<String, List<Topic>> call(List<Topic> topics, JSONObject response) {
        return presenter.parseResponse(topics, response);
    }
}
