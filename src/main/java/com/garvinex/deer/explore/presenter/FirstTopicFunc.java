package com.garvinex.deer.explore.presenter;

import java.util.List;

import rx.functions.Func1;

/**
 * Stateless mapper from the topics list to its first entry, or null.
 */
final class FirstTopicFunc implements Func1 {
    private static final FirstTopicFunc INSTANCE = new FirstTopicFunc();

    private FirstTopicFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ExplorePresenter.firstTopic((List) o);
    }
}
