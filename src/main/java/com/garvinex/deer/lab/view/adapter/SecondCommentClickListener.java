/*
 * Handler for a tap on the second comment row; it forwards the clicked view, the row's TopicDetail
 * and its position to onItemComments, or drops the tap while adapter.listener is null.
 */
package com.garvinex.deer.lab.view.adapter;

import android.view.View;

import com.garvinex.deer.topiccontent.model.TopicDetail;

/**
 * A tap on the second comment, using the same onItemComments callback; position is fixed at
 * construction and does not follow list moves.
 */
class SecondCommentClickListener implements View.OnClickListener {
    final LabTopicContentAdapter adapter;
    final TopicDetail item;
    final int position;

    SecondCommentClickListener(LabTopicContentAdapter adapter, TopicDetail item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // Nothing says which comment was tapped; the receiver gets only the item.
            adapter.listener.onItemComments(v, item, position);
        }
    }
}
