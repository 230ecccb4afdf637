/*
 * Built once per bind with the row's TopicDetail and position; on click it passes the tapped view
 * along with them.
 */
package com.garvinex.deer.lab.view.adapter;

import android.view.View;

import com.garvinex.deer.topiccontent.model.TopicDetail;

/**
 * Forwards a like count tap to onItemLike with the item and bind-time position; dropped when no
 * listener is set.
 */
class LikeNumClickListener implements View.OnClickListener {
    final LabTopicContentAdapter adapter;
    final TopicDetail item;
    final int position;

    LikeNumClickListener(LabTopicContentAdapter adapter, TopicDetail item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // Whether this likes or unlikes is decided by the receiver; the handler sends no state
            // of its own.
            adapter.listener.onItemLike(v, item, position);
        }
    }
}
