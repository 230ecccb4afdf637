/*
 * Click listener for the like count in the sticky header. It asks the presenter to like the
 * article that bindTopItem captured when it created this listener.
 */
package com.garvinex.deer.topiccontent.view;

import android.view.View;

import com.garvinex.deer.topiccontent.model.TopicDetail;

class TopicLikeClickListener implements View.OnClickListener {
    final TopicContentActivity activity;
    final TopicDetail item;

    TopicLikeClickListener(TopicContentActivity activity, TopicDetail item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.activity.getPresenter().likeArticle(item);
    }
}
