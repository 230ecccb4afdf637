/*
 * Success callback for a comment-page request made by ContentDetailPresenter. It hands the
 * comments, tagged with the page number captured at creation, to onCommentsLoaded.
 */
package com.garvinex.deer.contentdetail.presenter;

import java.util.List;

import com.garvinex.deer.contentdetail.model.CommentModel;

import rx.functions.Action1;

final class CommentsLoadedAction implements Action1<List<CommentModel>> {
    private final ContentDetailPresenter presenter;
    /**
     * Fixed for each instance, so every request needs its own action.
     */
    private final int                    page;

    private CommentsLoadedAction(ContentDetailPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action1<List<CommentModel>> create(ContentDetailPresenter presenter, int page) {
        return new CommentsLoadedAction(presenter, page);
    }

    public void call(List<CommentModel> comments) {
        // The upstream mapping produces the list of CommentModel.
        presenter.onCommentsLoaded(page, comments);
    }

}
