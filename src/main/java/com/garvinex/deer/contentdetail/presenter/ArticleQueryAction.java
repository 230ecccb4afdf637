package com.garvinex.deer.contentdetail.presenter;

import com.garvinex.deer.topiccontent.model.TopicDetail;

import rx.functions.Action1;

/**
 * Delivers the parsed article to setTopic. The cast relies on TopicParseFunc running earlier in
 * the chain.
 */
final class ArticleQueryAction implements Action1 {

    private final ContentDetailPresenter presenter;

    private ArticleQueryAction(ContentDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(ContentDetailPresenter presenter) {
        return new ArticleQueryAction(presenter);
    }

    @Override
    public void call(Object topic) {
        presenter.setTopic((TopicDetail) topic);
    }
}
