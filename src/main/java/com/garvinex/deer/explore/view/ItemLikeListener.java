/*
 * Forwards a like on a content card to the fragment's ExplorePresenter with the tapped item. The
 * position argument is not used here.
 */
package com.garvinex.deer.explore.view;

import com.garvinex.deer.explore.presenter.ExplorePresenter;
import com.garvinex.deer.explore.view.adapter.LikeListener;
import com.garvinex.deer.topiccontent.model.TopicDetail;

class ItemLikeListener implements LikeListener {

    final ExploreFragment fragment;

    ItemLikeListener(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLike(TopicDetail topicDetail, int position) {
        ((ExplorePresenter) fragment.getPresenter()).like(topicDetail);
    }

}
