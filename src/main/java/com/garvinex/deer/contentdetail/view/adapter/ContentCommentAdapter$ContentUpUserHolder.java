package com.garvinex.deer.contentdetail.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvinex.deer.R;

/**
 * Holder for the upvote section: count, divider, and three rows of up to eight avatars each,
 * filled at bind time.
 */
class ContentCommentAdapter$ContentUpUserHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.v_divider)
    View dividerView;

    @Bind(R.id.txt_up_num)
    TextView upNumTxt;

    @Bind(R.id.ll_up_users_top)
    LinearLayout upUsersTopLL;

    @Bind(R.id.ll_up_users_middle)
    LinearLayout upUsersMiddleLL;

    @Bind(R.id.ll_up_users_bottom)
    LinearLayout upUsersBottomLL;

    public ContentCommentAdapter$ContentUpUserHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }


}
