/*
 * Per-row handler for the second comment's avatar; it keeps a reference to the row's comments
 * list, the TopicDetail and the bind-time position, and resolves index 1 when clicked, so the
 * reported user is whoever is second in that list then.
 */
package com.garvinex.deer.lab.view.adapter;

import android.view.View;

import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.topiccontent.model.TopicDetail;

import java.util.List;

/**
 * Forwards a click on the second comment's avatar as a user click for that comment's author.
 */
class SecondCommentAvatarClickListener implements View.OnClickListener {
        final LabTopicContentAdapter adapter;
        final List<CommentModel> comments;
        final TopicDetail item;
        final int position;

        SecondCommentAvatarClickListener(LabTopicContentAdapter adapter, List<CommentModel> comments, TopicDetail item, int position) {
            this.adapter = adapter;
            this.comments = comments;
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Reads index 1 only at click time, so the list needs at least two entries. The second
            // slot is hidden when it has fewer. Null entries are skipped.
            if (this.adapter.listener != null && this.comments.get(1) != null) {
                // The clicked avatar view is passed, and getAuthor() is not checked, so whatever
                // it returns, null included, reaches onUserClick.
                this.adapter.listener.onUserClick(view, this.item, this.comments.get(1).getAuthor(), this.position);
            }
        }
    }
