/*
 * Per-row click handler that passes the clicked view and the topic and position captured at bind
 * to TopicsAdapter's itemClickListener, dropping the click while that listener is null.
 */
package com.garvinex.deer.discover.view.adapter;

import android.view.View;

import com.garvinex.deer.topics.model.Topic;

class TopicClickListener implements View.OnClickListener {
    final TopicsAdapter adapter;
    final Topic topic;
    final int position;

    TopicClickListener(TopicsAdapter adapter, Topic topic, int position) {
        this.adapter = adapter;
        this.topic = topic;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, topic, position);
        }
    }
}
