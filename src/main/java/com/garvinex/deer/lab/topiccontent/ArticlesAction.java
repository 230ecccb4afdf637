/*
 * Subscriber callback that sends a parsed page of articles back to the presenter with the page
 * number it was requested for.
 */
package com.garvinex.deer.lab.topiccontent;

import com.garvinex.deer.topiccontent.model.TopicDetail;

import java.util.List;

import rx.functions.Action1;

final class ArticlesAction implements Action1<List<TopicDetail>> {
    private final LabTopicContentPresenter presenter;
    private final int page;

    private ArticlesAction(LabTopicContentPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action1<List<TopicDetail>> of(LabTopicContentPresenter presenter, int page) {
        return new ArticlesAction(presenter, page);
    }

    @Override
    public void call(List<TopicDetail> articles) {
        // Sends the page captured when the request was built, not the presenter's current page.
        this.presenter.onArticlesLoaded(page, articles);
    }
}
