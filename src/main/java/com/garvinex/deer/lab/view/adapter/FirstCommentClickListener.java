/*
 * Click handler for the first comment row; like the comment count and show-all taps it goes
 * through onItemComments, and it records nothing about which comment was tapped.
 */
package com.garvinex.deer.lab.view.adapter;

import android.view.View;

import com.garvinex.deer.topiccontent.model.TopicDetail;

/**
 * Forwards a tap on the first comment with the item and the position given when the row was bound.
 */
class FirstCommentClickListener implements View.OnClickListener {
    final LabTopicContentAdapter adapter;
    final TopicDetail item;
    final int position;

    FirstCommentClickListener(LabTopicContentAdapter adapter, TopicDetail item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Taps before a listener is set are dropped.
        if (adapter.listener != null) {
            // The tapped comment view is passed, not the whole row.
            adapter.listener.onItemComments(v, item, position);
        }
    }
}
