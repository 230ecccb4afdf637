package com.garvinex.deer.contentdetail.view.adapter;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.deer.R;

/**
 * Not a RecyclerView holder, so it stores itemView itself. It binds the card and cover image of
 * one preview page.
 */
class ContentCommentAdapter$PreviewHolder {

    public View itemView;

    @Bind(R.id.cover_card_view)
    CardView coverCardView;

    @Bind(R.id.img_cover)
    SimpleDraweeView coverImg;

    public ContentCommentAdapter$PreviewHolder(View view) {
        this.itemView = view;
        ButterKnife.bind(this, view);

    }
}
