/*
 * Click handler for a topic row. It drops rapid repeat clicks, then reports the row's itemView,
 * topic and bound position to the adapter's clickCallback.
 */
package com.garvinex.deer.topics.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvinex.deer.util.ClickGuard;
import com.garvinex.deer.topics.model.Topic;

class TopicClickListener implements View.OnClickListener {
    final TopicsAdapter adapter;
    final RecyclerView.ViewHolder holder;
    final Topic topic;
    final int position;

    TopicClickListener(TopicsAdapter adapter, RecyclerView.ViewHolder holder, Topic topic, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.topic = topic;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Clicks for which ClickGuard.isFastClick(1000) is true are ignored. The callback is read
        // at click time and receives holder.itemView rather than v, so it gets the whole row even
        // though the listener sits on the ripple view.
        if (!ClickGuard.isFastClick(1000))
            if (adapter.clickCallback != null)
                adapter.clickCallback.onItemClick(holder.itemView, topic, position);
    }
}
