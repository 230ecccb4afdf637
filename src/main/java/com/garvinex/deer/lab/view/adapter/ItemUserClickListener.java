package com.garvinex.deer.lab.view.adapter;

import android.view.View;

import com.garvinex.deer.topiccontent.model.TopicDetail;

/**
 * Reports the item's own author, unlike the comment avatar and name listeners, which report a
 * comment author taken from comments.
 */
class ItemUserClickListener implements View.OnClickListener {
    final LabTopicContentAdapter adapter;
    final TopicDetail item;
    final int position;

    ItemUserClickListener(LabTopicContentAdapter adapter, TopicDetail item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onUserClick(v, item, item.getAuthor(), position);
        }
    }
}
