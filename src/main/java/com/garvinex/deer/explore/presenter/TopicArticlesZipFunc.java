/*
 * Zip combiner for page 1 in loadPage. attachTopic stores the first topic, possibly null, on the
 * presenter as a side effect and returns the articles unchanged, so only the articles continue
 * down the chain.
 */
package com.garvinex.deer.explore.presenter;

import java.util.List;

import com.garvinex.deer.topiccontent.model.TopicDetail;
import com.garvinex.deer.topics.model.Topic;

import rx.functions.Func2;

final class TopicArticlesZipFunc implements Func2<Topic, List<TopicDetail>, List<TopicDetail>> {
    private final ExplorePresenter presenter;

    private TopicArticlesZipFunc(ExplorePresenter presenter) {
        this.presenter = presenter;
    }

    public static Func2<Topic, List<TopicDetail>, List<TopicDetail>> create(ExplorePresenter presenter) {
        return new TopicArticlesZipFunc(presenter);
    }

    @Override
    public List<TopicDetail> call(Topic topic, List<TopicDetail> articles) {
        return presenter.attachTopic(topic, articles);
    }
}
