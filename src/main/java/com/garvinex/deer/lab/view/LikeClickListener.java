package com.garvinex.deer.lab.view;

import android.view.View;

import com.garvinex.deer.lab.topiccontent.LabTopicContentPresenter;
import com.garvinex.deer.topiccontent.model.TopicDetail;

/**
 * Holds the detail that was in the header when it was filled. showTopicHeader binds a fresh one
 * for each detail.
 */
class LikeClickListener implements View.OnClickListener {

    final LastLabTopicContentFragment fragment;
    final TopicDetail topic;

    LikeClickListener(LastLabTopicContentFragment fragment, TopicDetail topic) {
        this.fragment = fragment;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        ((LabTopicContentPresenter) fragment.getPresenter()).likeArticle(topic);
    }
}
