package com.garvinex.deer.discover.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.deer.R;
import com.garvinex.deer.custom.view.AutoWrapLinearLayout;

/**
 * Row holder for TopicsAdapter. Children of tagBox are added and pooled by the adapter, not by
 * this class.
 */
class TopicsAdapter$QuestionViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txt_title)
        TextView titleTxt;
        @Bind(R.id.tags_box)
        AutoWrapLinearLayout tagBox;
        @Bind(R.id.img_cover)
        SimpleDraweeView mCoverImg;

        public TopicsAdapter$QuestionViewHolder(View itemView) {
            // super runs first so itemView is set, then the three fields are bound from the row
            // view.
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
