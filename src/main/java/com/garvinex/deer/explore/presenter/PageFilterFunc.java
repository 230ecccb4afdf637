package com.garvinex.deer.explore.presenter;

import java.util.List;

import rx.functions.Func1;

/**
 * Carries the requested page so filterPage can de-duplicate and count empty pages for it.
 */
final class PageFilterFunc implements Func1 {
    private final ExplorePresenter presenter;
    private final int page;

    private PageFilterFunc(ExplorePresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Func1 create(ExplorePresenter presenter, int page) {
        return new PageFilterFunc(presenter, page);
    }

    @Override
    public Object call(Object o) {
        return presenter.filterPage(page, (List) o);
    }
}
