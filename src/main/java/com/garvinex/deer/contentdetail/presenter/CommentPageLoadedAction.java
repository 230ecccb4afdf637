/*
 * Success callback for one comment-page request. It remembers its page and hands that page's
 * parsed comments to CommentListPresenter, which replaces the list for page 1 and appends for
 * later pages.
 */
package com.garvinex.deer.contentdetail.presenter;

import java.util.List;

import com.garvinex.deer.contentdetail.model.CommentModel;

import rx.functions.Action1;

final class CommentPageLoadedAction implements Action1<List<CommentModel>> {
    private final CommentListPresenter presenter;
    private final int                  page;

    private CommentPageLoadedAction(CommentListPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action1<List<CommentModel>> create(CommentListPresenter presenter, int page) {
        return new CommentPageLoadedAction(presenter, page);
    }

    public void call(List<CommentModel> comments) {
        // CommentListParser made the list earlier in the chain.
        presenter.onPageResult(page, comments);
    }

}
