/*
 * Handler for the third comment's author name; built at bind time with a reference to the row's
 * comments list plus the item and position, it looks up comments.get(2) on each click and passes
 * that author to onUserClick with the tapped view.
 */
package com.garvinex.deer.lab.view.adapter;

import android.view.View;

import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.topiccontent.model.TopicDetail;

import java.util.List;

/**
 * Same dispatch as ThirdCommentAvatarClickListener: the author of comments[2] goes to onUserClick.
 */
class ThirdCommentNameClickListener implements View.OnClickListener{
    final LabTopicContentAdapter adapter;
    final TopicDetail item;
    final int position;
    final List<CommentModel> comments;

    ThirdCommentNameClickListener(LabTopicContentAdapter adapter, List<CommentModel> comments, TopicDetail item, int position) {
        this.adapter = adapter;
        this.comments = comments;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Needs three or more entries; a null slot 2 is skipped.
        if (adapter.listener != null && comments.get(2) != null){
            // The author is passed on without a null check.
            adapter.listener.onUserClick(v, item, comments.get(2).getAuthor(), position);
        }
    }
}
