/*
 * Rx mapper bound to a presenter and a page number. loadArticles applies it to each parsed list,
 * and filterPage drops held duplicates, may add a footer entry on page 2 and updates the next-page
 * state.
 */
package com.garvinex.deer.explore.presenter;

import com.garvinex.deer.topiccontent.model.TopicDetail;

import java.util.List;

import rx.functions.Func1;

final class PageFilterFunc implements Func1<List<TopicDetail>, List<TopicDetail>> {
    private final ExplorePresenter presenter;
    private final int page;

    private PageFilterFunc(ExplorePresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Func1<List<TopicDetail>, List<TopicDetail>> create(ExplorePresenter presenter, int page) {
        return new PageFilterFunc(presenter, page);
    }

    @Override
    public List<TopicDetail> call(List<TopicDetail> articles) {
        return presenter.filterPage(page, articles);
    }
}
