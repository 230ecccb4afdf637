package com.garvinex.deer.contentdetail.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.deer.R;

/**
 * Holder for the topic row. All five views are hidden together when there is no topic or topics
 * are turned off.
 */
class ContentCommentAdapter$ContentTopicHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.v_divider)
    View dividerView;

    @Bind(R.id.txt_topic)
    TextView topicTxt;

    @Bind(R.id.img_topic_cover)
    SimpleDraweeView topicCoverImg;

    @Bind(R.id.txt_topic_title)
    TextView topicTitleTxt;

    @Bind(R.id.txt_topic_focus_and_recommend)
    TextView topicFocusAndRecommendTxt;

    public ContentCommentAdapter$ContentTopicHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
