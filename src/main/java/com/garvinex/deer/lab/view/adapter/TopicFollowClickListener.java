/*
 * Follow button handler holding only the adapter and a bind-time position; on click it gives
 * onFollowClick the tapped view, the adapter's current topic and that position, if a listener is
 * set.
 */
package com.garvinex.deer.lab.view.adapter;

import android.view.View;

/**
 * Reads adapter.topic at click time instead of storing one, so it reports whatever topic the
 * adapter holds then.
 */
class TopicFollowClickListener implements View.OnClickListener {
    final LabTopicContentAdapter adapter;
    final int position;

    TopicFollowClickListener(LabTopicContentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onFollowClick(v, adapter.topic, position);
        }
    }
}
