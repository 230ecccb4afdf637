/*
 * Holder for the comment-count row; ButterKnife.bind fills both text fields, so they can be used
 * once the constructor returns.
 */
package com.garvinex.deer.contentdetail.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvinex.deer.R;

class CommentNumHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.txt_comment_num)
    TextView commentNumTxt;
    @Bind(R.id.txt_empty_comment_tips)
    TextView emptyCommentTipsTxt;

    public CommentNumHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
