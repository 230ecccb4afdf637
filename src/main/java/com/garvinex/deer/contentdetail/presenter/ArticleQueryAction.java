/*
 * Subscriber callback for the article query: each emitted topic replaces the presenter's held
 * topic. That also refreshes an attached view and rebuilds the result bundle with the UPDATE
 * action.
 */
package com.garvinex.deer.contentdetail.presenter;

import com.garvinex.deer.topiccontent.model.TopicDetail;

import rx.functions.Action1;

/**
 * Delivers the article, parsed by TopicParseFunc earlier in the chain, to setTopic.
 */
final class ArticleQueryAction implements Action1<TopicDetail> {

    private final ContentDetailPresenter presenter;

    private ArticleQueryAction(ContentDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<TopicDetail> create(ContentDetailPresenter presenter) {
        return new ArticleQueryAction(presenter);
    }

    @Override
    public void call(TopicDetail topic) {
        presenter.setTopic(topic);
    }
}
