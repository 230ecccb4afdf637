/*
 * Forwards an avatar tap to the adapter's commentListener with the comment and position captured
 * at bind time. The field is checked on each click, so nothing happens while no listener is set.
 */
package com.garvinex.deer.contentdetail.view.adapter;

import android.view.View;

import com.garvinex.deer.contentdetail.model.CommentModel;

class CommentAvatarClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentModel comment;
    final int position;

    CommentAvatarClickListener(CommentAdapter adapter, CommentModel comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.commentListener != null) {
            adapter.commentListener.onItemClick(v, comment, position);
        }
    }
}
