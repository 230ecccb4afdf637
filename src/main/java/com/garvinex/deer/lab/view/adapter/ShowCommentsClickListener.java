package com.garvinex.deer.lab.view.adapter;

import android.view.View;

import com.garvinex.deer.topiccontent.model.TopicDetail;

/**
 * Like tap forwarded to onItemLike with the topic and bind-time position; nothing happens while no
 * listener is set.
 */
class ShowCommentsClickListener implements View.OnClickListener {
    final LabTopicContentAdapter adapter;
    final TopicDetail topic;
    final int position;

    ShowCommentsClickListener(LabTopicContentAdapter adapter, TopicDetail topic, int position) {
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
