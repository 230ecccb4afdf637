package com.garvinex.deer.explore.presenter;

import java.util.List;

import com.garvinex.deer.topics.model.Topic;

import rx.functions.Func2;

/**
 * Combines the first topic with the page-1 articles; the topic is stored and the articles passed
 * through.
 */
final class TopicArticlesZipFunc implements Func2 {
    private final ExplorePresenter presenter;

    private TopicArticlesZipFunc(ExplorePresenter presenter) {
        this.presenter = presenter;
    }

    public static Func2 create(ExplorePresenter presenter) {
        return new TopicArticlesZipFunc(presenter);
    }

    @Override
    public Object call(Object o, Object o1) {
        return presenter.attachTopic((Topic) o, (List) o1);
    }
}
