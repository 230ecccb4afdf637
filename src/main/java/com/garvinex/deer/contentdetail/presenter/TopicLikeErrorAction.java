package com.garvinex.deer.contentdetail.presenter;

import com.garvinex.deer.topiccontent.model.TopicDetail;

import rx.functions.Action1;

/**
 * Error callback for a like request. It keeps the liked topic so onLikeFailed can undo the count
 * and flag.
 */
final class TopicLikeErrorAction implements Action1 {

    private final ContentDetailPresenter presenter;
    private final TopicDetail topic;

    private TopicLikeErrorAction(ContentDetailPresenter presenter, TopicDetail topic) {
        this.presenter = presenter;
        this.topic = topic;
    }

    public static Action1 create(ContentDetailPresenter presenter, TopicDetail topic) {
        return new TopicLikeErrorAction(presenter, topic);
    }

    @Override
    public void call(Object throwable) {
        presenter.onLikeFailed(topic, (Throwable) throwable);
    }
}
