/*
 * Row handler for the show-all-comments control; one of several handlers that all route to
 * onItemComments and differ only in which view is passed as the clicked view.
 */
package com.garvinex.deer.lab.view.adapter;

import android.view.View;

import com.garvinex.deer.topiccontent.model.TopicDetail;

/**
 * Show-all-comments tap forwarded to onItemComments with the item and bind-time position; nothing
 * happens while no listener is set.
 */
class ShowCommentsClickListener implements View.OnClickListener {
    final LabTopicContentAdapter adapter;
    final TopicDetail item;
    final int position;

    ShowCommentsClickListener(LabTopicContentAdapter adapter, TopicDetail item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // v here is the show-all view itself.
            adapter.listener.onItemComments(v, item, position);
        }
    }
}
