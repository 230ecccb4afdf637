/*
 * Forwards RecyclerView's recycle events to the fragment's adapter, so the adapter hears about
 * each holder that is recycled. It reads the adapter field at each call.
 */
package com.garvinex.deer.topics.view;

import android.support.v7.widget.RecyclerView;

class RecycleCallback implements RecyclerView.RecyclerListener {

    final TopicsFragment fragment;

    RecycleCallback(TopicsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        fragment.adapter.onViewRecycled(holder);
    }
}
