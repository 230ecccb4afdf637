/*
 * Click handler for one topic row that holds the adapter, topic and position it was created with,
 * and passes them to FocusTopicAdapter.onItemClick along with the clicked view, where fast repeat
 * taps are filtered out.
 */
package com.garvinex.deer.personal.view.adapter;

import android.view.View;

import com.garvinex.deer.topics.model.Topic;

final class FocusTopicClickListener implements View.OnClickListener {
    private final FocusTopicAdapter adapter;
    private final Topic model;
    private final int position;

    private FocusTopicClickListener(FocusTopicAdapter adapter, Topic model, int position) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    public static View.OnClickListener create(FocusTopicAdapter adapter, Topic model, int position) {
        return new FocusTopicClickListener(adapter, model, position);
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClick(model, position, v);
    }
}
