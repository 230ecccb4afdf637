package com.garvinex.deer.lab.view.adapter;

import android.view.View;

import com.garvinex.deer.topiccontent.model.TopicDetail;

/**
 * Like tap forwarded to onItemLike; position is the value captured at construction, and taps
 * without a listener are dropped.
 */
class ThirdCommentClickListener implements View.OnClickListener {
    final LabTopicContentAdapter adapter;
    final TopicDetail topic;
    final int position;

    ThirdCommentClickListener(LabTopicContentAdapter adapter, TopicDetail topic, int position) {
        this.adapter = adapter;
        this.topic = topic;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemLike(v, topic, position);
        }
    }
}
