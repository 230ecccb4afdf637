package com.garvinex.deer.topics.presenter;

import java.util.List;

import org.json.JSONObject;

import rx.functions.Func2;

/**
 * Combines the topic list and daily tips response from refresh into a map keyed by MAP_KEY_TOPICS.
 */
final class TopicsZipper implements Func2 {
    private final TopicsPresenter presenter;

    private TopicsZipper(TopicsPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func2 create(TopicsPresenter presenter) {
        return new TopicsZipper(presenter);
    }

    @Override public Object call(Object o, Object o2) {
        return presenter.parseResponse((List) o, (JSONObject) o2);
    }
}
