package com.garvinex.deer.lab.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvinex.deer.R;

class LabTopicContentAdapter$HeaderHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.topic_title)
        TextView topicTitleTxt;
        @Bind(R.id.followed_txt)
        TextView follow_txt;
        @Bind(R.id.btn_follow)
        TextView btn_follow;
        @Bind(R.id.publish_date_box)
        ViewGroup publishDateBox;
        @Bind(R.id.txt_publish_date)
        TextView publishDateTxt;
        @Bind(R.id.txt_publish_time)
        TextView publishTimeTxt;

        public LabTopicContentAdapter$HeaderHolder(View view) {
            super(view);
            // Must run before any field is read; until it does, every view field is null.
            ButterKnife.bind(this, view);
        }
    }
