package com.garvinex.deer.contentdetail.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvinex.deer.R;

/**
 * Holder for the comment-count row: the count label, plus a tip shown only when there are no
 * comments.
 */
class ContentCommentAdapter$CommentNumHolder extends RecyclerView.ViewHolder {


    @Bind(R.id.txt_comment_num)
    TextView commentNumTxt;

    @Bind(R.id.txt_empty_comment_tips)
    TextView emptyCommentTipsTxt;

    public ContentCommentAdapter$CommentNumHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

}
