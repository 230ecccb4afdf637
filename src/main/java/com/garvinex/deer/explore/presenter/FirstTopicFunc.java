/*
 * Stateless shared Rx mapper that reduces the parsed topic list to its first topic through
 * ExplorePresenter.firstTopic, giving null when the list is empty or null; loadTopics applies it.
 */
package com.garvinex.deer.explore.presenter;

import com.garvinex.deer.topics.model.Topic;

import java.util.List;

import rx.functions.Func1;

final class FirstTopicFunc implements Func1<List<Topic>, Topic> {
    private static final FirstTopicFunc INSTANCE = new FirstTopicFunc();

    private FirstTopicFunc() {
    }

    public static Func1<List<Topic>, Topic> getInstance() {
        return INSTANCE;
    }

    @Override
    public Topic call(List<Topic> topics) {
        return ExplorePresenter.firstTopic(topics);
    }
}
