/*
 * Keeps the topic that was optimistically marked as liked, so a failed like request can undo it.
 * The presenter lowers its like count by one, clears the liked flag and resyncs.
 */
package com.garvinex.deer.contentdetail.presenter;

import com.garvinex.deer.topiccontent.model.TopicDetail;

import rx.functions.Action1;

final class TopicLikeErrorAction implements Action1<Throwable> {

    private final ContentDetailPresenter presenter;
    private final TopicDetail topic;

    private TopicLikeErrorAction(ContentDetailPresenter presenter, TopicDetail topic) {
        this.presenter = presenter;
        this.topic = topic;
    }

    public static Action1<Throwable> create(ContentDetailPresenter presenter, TopicDetail topic) {
        return new TopicLikeErrorAction(presenter, topic);
    }

    @Override
    public void call(Throwable throwable) {
        presenter.onLikeFailed(topic, throwable);
    }
}
