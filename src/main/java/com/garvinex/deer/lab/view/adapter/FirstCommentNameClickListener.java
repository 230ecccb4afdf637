/*
 * Handler for the first comment's author name; like the avatar handler it keeps the row's comments
 * list by reference and looks up index 0 only when clicked, so the user reported is whoever is
 * first in that list at that moment.
 */
package com.garvinex.deer.lab.view.adapter;

import android.view.View;

import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.topiccontent.model.TopicDetail;

import java.util.List;

/**
 * Same dispatch as FirstCommentAvatarClickListener: the author of comments[0] goes to onUserClick.
 */
class FirstCommentNameClickListener implements View.OnClickListener{
    final LabTopicContentAdapter adapter;
    final TopicDetail item;
    final int position;
    final List<CommentModel> comments;

    FirstCommentNameClickListener(LabTopicContentAdapter adapter, List<CommentModel> comments, TopicDetail item, int position) {
        this.adapter = adapter;
        this.comments = comments;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // An empty comments list throws IndexOutOfBoundsException here; a null first slot is skipped.
        if (adapter.listener != null && comments.get(0) != null){
            // The position passed is the one captured at bind, not the row's current adapter
            // position.
            adapter.listener.onUserClick(v, item, comments.get(0).getAuthor(), position);
        }
    }
}
