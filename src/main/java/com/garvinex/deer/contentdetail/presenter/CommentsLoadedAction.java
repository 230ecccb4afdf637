package com.garvinex.deer.contentdetail.presenter;

import java.util.List;

import com.garvinex.deer.contentdetail.model.CommentModel;

import rx.functions.Action1;

/**
 * Forwards a loaded page to the presenter, keeping the page number the request was made with.
 */
final class CommentsLoadedAction implements Action1 {
    private final ContentDetailPresenter presenter;
    private final int                    page;

    private CommentsLoadedAction(ContentDetailPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action1 create(ContentDetailPresenter presenter, int page) {
        return new CommentsLoadedAction(presenter, page);
    }

    public void call(Object p1) {
        // The unchecked cast relies on the upstream mapping producing a List of CommentModel.
        presenter.onCommentsLoaded(page, (List<CommentModel>)p1);
    }

}
