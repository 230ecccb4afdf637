/*
 * Holder for one picture row, whose single image view is bound by ButterKnife in the constructor.
 */
package com.garvinex.deer.contentdetail.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.deer.R;

class ContentPicHolder extends RecyclerView.ViewHolder{
    @Bind(R.id.img_article_cover)
    SimpleDraweeView articleCoverImg;

    public ContentPicHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
