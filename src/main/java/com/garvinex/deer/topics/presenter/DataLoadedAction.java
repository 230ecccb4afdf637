/*
 * onNext callback for refresh. It receives the map built by TopicsZipper, already on the main
 * thread, and hands it to onDataLoaded, which reads the topics under MAP_KEY_TOPICS and shows them
 * as page 1.
 */
package com.garvinex.deer.topics.presenter;

import com.garvinex.deer.topics.model.Topic;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;

final class DataLoadedAction implements Action1<Map<String, List<Topic>>> {
    private final TopicsPresenter presenter;

    private DataLoadedAction(TopicsPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Map<String, List<Topic>>> create(TopicsPresenter presenter) {
        return new DataLoadedAction(presenter);
    }

    @Override public void call(Map<String, List<Topic>> data) {
        presenter.onDataLoaded(data);
    }
}
