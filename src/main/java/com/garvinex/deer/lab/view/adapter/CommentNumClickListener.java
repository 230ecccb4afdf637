/*
 * One instance per bound row; it holds the adapter, the row's TopicDetail and position, and on
 * click passes the tapped view with them.
 */
package com.garvinex.deer.lab.view.adapter;

import android.view.View;

import com.garvinex.deer.topiccontent.model.TopicDetail;

/**
 * Comment count tap forwarded to onItemComments; position is fixed at construction, so it stays
 * the bind-time value.
 */
class CommentNumClickListener implements View.OnClickListener {
    final LabTopicContentAdapter adapter;
    final TopicDetail item;
    final int position;

    CommentNumClickListener(LabTopicContentAdapter adapter, TopicDetail item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // adapter.listener is read at click time, so a listener set after binding still receives
        // taps.
        if (adapter.listener != null) {
            adapter.listener.onItemComments(v, item, position);
        }
    }
}
