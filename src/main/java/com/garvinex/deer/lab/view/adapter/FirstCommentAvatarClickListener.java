/*
 * Per-row handler for the first comment's avatar; it keeps a reference to the row's comments list
 * rather than the author, so the author is resolved from whatever is at index 0 when the tap
 * happens.
 */
package com.garvinex.deer.lab.view.adapter;

import android.view.View;

import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.topiccontent.model.TopicDetail;

import java.util.List;

/**
 * Reports the author of the comment at index 0 of comments through onUserClick.
 */
class FirstCommentAvatarClickListener implements View.OnClickListener {
    final LabTopicContentAdapter adapter;
    final TopicDetail item;
    final int position;
    final List<CommentModel> comments;

    FirstCommentAvatarClickListener(LabTopicContentAdapter adapter, List<CommentModel> comments, TopicDetail item, int position) {
        this.adapter = adapter;
        this.comments = comments;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Needs a non-empty comments list; a null first entry ignores the click.
        if (adapter.listener != null && comments.get(0) != null){
            // getAuthor() is passed on unchecked, together with the tapped view and the bind-time
            // position.
            adapter.listener.onUserClick(v, item, comments.get(0).getAuthor(), position);
        }
    }
}
