/*
 * Turns a single tap detected on a comment row into an onCommentTap call on the adapter's
 * tapListener. Taps are skipped when ClickGuard.isFastClick returns true.
 */
package com.garvinex.deer.contentdetail.view.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.util.ClickGuard;

class CommentTapListener extends GestureDetector.SimpleOnGestureListener {
    final CommentAdapter adapter;
    final CommentAdapter.ViewHolder holder;
    final CommentModel comment;
    final int position;

    CommentTapListener(CommentAdapter adapter, CommentAdapter.ViewHolder viewHolder, CommentModel comment,
                       int position) {
        this.adapter = adapter;
        this.holder = viewHolder;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (adapter.tapListener != null) {
            if (ClickGuard.isFastClick()) {
                return true;
            }
            // The coordinates are relative to the row view that carries the touch listener and are
            // truncated, so 12.8 becomes 12.
            int[] coordinate = {(int) e.getX(), (int) e.getY()};
            adapter.tapListener.onCommentTap(holder.commentItemView, comment, position,
                    coordinate);
        }
        // The method returns true in every case, whether or not a callback ran.
        return true;
    }
}
