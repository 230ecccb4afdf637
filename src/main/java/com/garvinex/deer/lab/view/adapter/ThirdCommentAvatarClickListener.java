/*
 * Per-row handler for the third comment's avatar; it keeps the row's comments list by reference
 * and resolves index 2 only at click time, passing that comment's author with the row's item and
 * bind-time position to onUserClick.
 */
package com.garvinex.deer.lab.view.adapter;

import android.view.View;

import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.topiccontent.model.TopicDetail;

import java.util.List;

/**
 * Reports the author of the comment at index 2 of comments through onUserClick.
 */
class ThirdCommentAvatarClickListener implements View.OnClickListener {
    final LabTopicContentAdapter adapter;
    final TopicDetail item;
    final int position;
    final List<CommentModel> comments;

    ThirdCommentAvatarClickListener(LabTopicContentAdapter adapter, List<CommentModel> comments, TopicDetail item, int position) {
        this.adapter = adapter;
        this.comments = comments;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // comments needs at least three entries; a null slot 2 ignores the click.
        if (adapter.listener != null && comments.get(2) != null){
            // The clicked avatar view is passed, not the row.
            adapter.listener.onUserClick(v, item, comments.get(2).getAuthor(), position);
        }
    }
}
