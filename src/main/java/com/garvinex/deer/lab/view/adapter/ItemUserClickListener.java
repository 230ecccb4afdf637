package com.garvinex.deer.lab.view.adapter;

import android.view.View;

import com.garvinex.deer.topiccontent.model.TopicDetail;

/**
 * Reports the topic's own author, unlike the ListSlot listeners, which report a comment author
 * taken from items.
 */
class ItemUserClickListener implements View.OnClickListener {
    final LabTopicContentAdapter adapter;
    final TopicDetail topic;
    final int position;

    ItemUserClickListener(LabTopicContentAdapter adapter, TopicDetail topic, int position) {
        this.adapter = adapter;
        this.topic = topic;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onUserClick(v, topic, topic.getAuthor(), position);
        }
    }
}
