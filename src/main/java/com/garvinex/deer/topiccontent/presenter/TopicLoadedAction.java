/*
 * Result handler for the topic-details request. bindTopic replaces the presenter's topic,
 * refreshes the header views, rebuilds the result extras and saves a read record when none is
 * cached.
 */
package com.garvinex.deer.topiccontent.presenter;

import com.garvinex.deer.topics.model.Topic;

import rx.functions.Action1;

final class TopicLoadedAction implements Action1<Topic> {
	private final TopicContentPresenter presenter;

	private TopicLoadedAction(TopicContentPresenter presenter) {
		this.presenter = presenter;
	}

	public static Action1<Topic> create(TopicContentPresenter presenter) {
		return new TopicLoadedAction(presenter);
	}

	@Override
	public void call(Topic topic) {
		presenter.bindTopic(topic);
	}
}
