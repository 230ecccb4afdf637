/*
 * Handler for a tap on the third comment row; like the first and second comment handlers it
 * forwards the tapped view and the row's TopicDetail to onItemComments.
 */
package com.garvinex.deer.lab.view.adapter;

import android.view.View;

import com.garvinex.deer.topiccontent.model.TopicDetail;

/**
 * Third comment tap forwarded to onItemComments; position is the value captured at construction,
 * and taps without a listener are dropped.
 */
class ThirdCommentClickListener implements View.OnClickListener {
    final LabTopicContentAdapter adapter;
    final TopicDetail item;
    final int position;

    ThirdCommentClickListener(LabTopicContentAdapter adapter, TopicDetail item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // The adapter's listener is looked up on each click.
            adapter.listener.onItemComments(v, item, position);
        }
    }
}
