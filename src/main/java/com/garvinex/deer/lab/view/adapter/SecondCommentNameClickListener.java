/*
 * Counterpart of the second-comment avatar handler for the name view: built at bind time with the
 * row's comments list, item and position, it reads comments.get(1) on each click and reports that
 * comment's author through onUserClick.
 */
package com.garvinex.deer.lab.view.adapter;

import android.view.View;

import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.topiccontent.model.TopicDetail;

import java.util.List;

/**
 * Forwards a click on the second comment's user name as a user click for that comment's author.
 */
class SecondCommentNameClickListener implements View.OnClickListener {
        final LabTopicContentAdapter adapter;
        final List<CommentModel> comments;
        final TopicDetail item;
        final int position;

        SecondCommentNameClickListener(LabTopicContentAdapter adapter, List<CommentModel> comments, TopicDetail item, int position) {
            this.adapter = adapter;
            this.comments = comments;
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Same rule as the avatar listener: index 1 is read on click, so the list needs two
            // entries. Null entries produce no callback.
            if (this.adapter.listener != null && this.comments.get(1) != null) {
                // Position is the bind-time value; if a row is inserted above after binding, the
                // callback still gets the old index, e.g. 3 while the row now sits at 4.
                this.adapter.listener.onUserClick(view, this.item, this.comments.get(1).getAuthor(), this.position);
            }
        }
    }
