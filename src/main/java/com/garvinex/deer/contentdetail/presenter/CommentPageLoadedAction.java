package com.garvinex.deer.contentdetail.presenter;

import java.util.List;

import com.garvinex.deer.contentdetail.model.CommentModel;

import rx.functions.Action1;

/**
 * Delivers a parsed page to the presenter together with the page number that was requested.
 */
final class CommentPageLoadedAction implements Action1 {
    private final CommentListPresenter presenter;
    private final int                  page;

    private CommentPageLoadedAction(CommentListPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action1 create(CommentListPresenter presenter, int page) {
        return new CommentPageLoadedAction(presenter, page);
    }

    @SuppressWarnings("unchecked")
    public void call(Object p1) {
        // The cast relies on CommentListParser having run earlier in the chain.
        presenter.onPageResult(page, (List<CommentModel>)p1);
    }

}
