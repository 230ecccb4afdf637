/*
 * Success callback of a page load, bound to its page number when created; it hands the filtered
 * articles to onPageLoaded, which replaces the list on page 1 or appends on later pages and then
 * notifies the view.
 */
package com.garvinex.deer.explore.presenter;

import com.garvinex.deer.topiccontent.model.TopicDetail;

import java.util.List;

import rx.functions.Action1;

final class PageLoadAction implements Action1<List<TopicDetail>> {
    private final ExplorePresenter presenter;
    private final int page;

    private PageLoadAction(ExplorePresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action1<List<TopicDetail>> create(ExplorePresenter presenter, int page) {
        return new PageLoadAction(presenter, page);
    }

    @Override
    public void call(List<TopicDetail> articles) {
        presenter.onPageLoaded(page, articles);
    }
}
