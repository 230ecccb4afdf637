/*
 * Keeps the topic that was optimistically marked as not liked, so a failed unlike request can undo
 * it. The presenter raises its like count by one, sets the liked flag again and resyncs.
 */
package com.garvinex.deer.contentdetail.presenter;

import com.garvinex.deer.topiccontent.model.TopicDetail;

import rx.functions.Action1;

final class TopicUnlikeErrorAction implements Action1<Throwable> {

    private final ContentDetailPresenter presenter;
    private final TopicDetail topic;

    private TopicUnlikeErrorAction(ContentDetailPresenter presenter, TopicDetail topic) {
        this.presenter = presenter;
        this.topic = topic;
    }

    public static Action1<Throwable> create(ContentDetailPresenter presenter, TopicDetail topic) {
        return new TopicUnlikeErrorAction(presenter, topic);
    }

    @Override
    public void call(Throwable throwable) {
        presenter.onUnlikeFailed(topic, throwable);
    }
}
