/*
 * Error callback for one like request, bound to the liked article. On failure it calls
 * ExplorePresenter.onLikeError, which takes back the optimistic like count and flag and refreshes
 * the article's row.
 */
package com.garvinex.deer.explore.presenter;

import com.garvinex.deer.topiccontent.model.TopicDetail;

import rx.functions.Action1;

final class LikeErrorAction implements Action1<Throwable> {
    private final ExplorePresenter presenter;
    private final TopicDetail article;

    private LikeErrorAction(ExplorePresenter presenter, TopicDetail article) {
        this.presenter = presenter;
        this.article = article;
    }

    public static Action1<Throwable> create(ExplorePresenter presenter, TopicDetail article) {
        return new LikeErrorAction(presenter, article);
    }

    @Override
    public void call(Throwable throwable) {
        presenter.onLikeError(article, throwable);
    }
}
