package com.garvinex.deer.contentdetail.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.deer.R;

/**
 * Holder for the author and description row. userInfoLL is a plain View because only its click
 * listener is used.
 */
class ContentCommentAdapter$ContentInfoHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.img_avatar)
    SimpleDraweeView avatarImg;

    @Bind(R.id.txt_user_name)
    TextView userNameTxt;

    @Bind(R.id.txt_content_des)
    TextView contentDesTxt;

    @Bind(R.id.txt_link)
    TextView linkTxt;

    @Bind(R.id.ll_user_info)
    View userInfoLL;

    public ContentCommentAdapter$ContentInfoHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
