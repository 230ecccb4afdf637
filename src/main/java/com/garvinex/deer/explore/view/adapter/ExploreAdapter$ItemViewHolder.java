package com.garvinex.deer.explore.view.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.deer.R;
import com.garvinex.deer.custom.view.ZMLoveImageView;

/**
 * Content row holding the normal card and the tip card that replaces it for deleted items. Views
 * are bound in the constructor, before any bind call.
 */
class ExploreAdapter$ItemViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.card_view)CardView cardView;
    @Bind(R.id.img_cover)SimpleDraweeView coverImg;
    @Bind(R.id.img_avatar)SimpleDraweeView avatarImg;
    @Bind(R.id.txt_desc)TextView descTxt;
    @Bind(R.id.img_up)ZMLoveImageView upImg;
    @Bind(R.id.card_view_up_tips)CardView upTipsCardView;

    public ExploreAdapter$ItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
