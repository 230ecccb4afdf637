package com.garvinex.deer.explore.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.deer.R;

/**
 * Topic header row. Views are bound in the constructor, so coverImg is set before any bind call.
 */
class ExploreAdapter$HeaderViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.img_cover)SimpleDraweeView coverImg;

    public ExploreAdapter$HeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
