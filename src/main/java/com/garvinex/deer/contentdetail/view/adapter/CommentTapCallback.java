/*
 * Receives a tapped comment row, its comment, its bound position, and the touch point as {x, y}
 * within that row.
 */
package com.garvinex.deer.contentdetail.view.adapter;

import android.view.View;

import com.garvinex.deer.contentdetail.model.CommentModel;

public interface CommentTapCallback {
    void onCommentTap(View commentView, CommentModel comment, int commentPosition,
                      int[] touchXY);
}
