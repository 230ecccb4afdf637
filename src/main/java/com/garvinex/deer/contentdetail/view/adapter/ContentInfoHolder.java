/*
 * Holder for the content-info row with the author area, avatar, name, title, description and link;
 * fields are bound by ButterKnife in the constructor.
 */
package com.garvinex.deer.contentdetail.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.deer.R;

class ContentInfoHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.ll_user_info)
    View userInfoLL;
    @Bind(R.id.img_avatar)
    SimpleDraweeView avatarImg;
    @Bind(R.id.txt_user_name)
    TextView userNameTxt;

    @Bind(R.id.txt_content_title)
    TextView contentTitleTxt;
    @Bind(R.id.txt_content_des)
    TextView contentDesTxt;
    @Bind(R.id.txt_link)
    TextView linkTxt;

    public ContentInfoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // Needs userInfoLL, so it runs after bind. The cast assumes the view's layout params are
        // RelativeLayout params, and the rule is added to the existing params object.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) userInfoLL.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    }
}
