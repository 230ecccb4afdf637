/*
 * onNext callback for one page request. It keeps the requested page number and passes it, with the
 * parsed topics, to onPageLoaded, which records it as the current page and either replaces or
 * appends the list items.
 */
package com.garvinex.deer.topics.presenter;

import com.garvinex.deer.topics.model.Topic;

import java.util.List;

import rx.functions.Action1;

final class PageLoadedAction implements Action1<List<Topic>> {
    private final TopicsPresenter presenter;
    private final int page;

    private PageLoadedAction(TopicsPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action1<List<Topic>> create(TopicsPresenter presenter, int page) {
        return new PageLoadedAction(presenter, page);
    }

    @Override public void call(List<Topic> topics) {
        presenter.onPageLoaded(page, topics);
    }
}
