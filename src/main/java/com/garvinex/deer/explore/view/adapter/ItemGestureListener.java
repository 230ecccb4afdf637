/*
 * Handles gestures for one bound item: it keeps the holder, item and adapter position from binding
 * time. It reads the adapter's listener fields only when a gesture fires, so listeners set after
 * binding still get events.
 */
package com.garvinex.deer.explore.view.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.garvinex.deer.topiccontent.model.TopicDetail;

/**
 * Dispatches confirmed single taps to the content click listener and double taps to the like listener.
 */
class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {

    final ExploreAdapter adapter;
    final ExploreAdapter.ItemViewHolder holder;
    final TopicDetail item;
    final int position;

    ItemGestureListener(ExploreAdapter adapter, ExploreAdapter.ItemViewHolder holder, TopicDetail item, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (adapter.likeListener != null) {
            adapter.likeListener.onLike(item, position);
        }
        // True is returned even when no like listener is set, so the double tap counts as handled
        // either way.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (adapter.contentClickListener != null) {
            adapter.contentClickListener.onItemClick(holder.cardView, item, position);
        }
        return true;
    }
}
