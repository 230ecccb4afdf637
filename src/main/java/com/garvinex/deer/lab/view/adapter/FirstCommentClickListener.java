package com.garvinex.deer.lab.view.adapter;

import android.view.View;

import com.garvinex.deer.topiccontent.model.TopicDetail;

/**
 * Forwards a like tap with the topic and the position given when the row was bound.
 */
class FirstCommentClickListener implements View.OnClickListener {
    final LabTopicContentAdapter adapter;
    final TopicDetail topic;
    final int position;

    FirstCommentClickListener(LabTopicContentAdapter adapter, TopicDetail topic, int position) {
        this.adapter = adapter;
        this.topic = topic;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Taps before a listener is set are dropped.
        if (adapter.listener != null) {
            adapter.listener.onItemLike(v, topic, position);
        }
    }
}
