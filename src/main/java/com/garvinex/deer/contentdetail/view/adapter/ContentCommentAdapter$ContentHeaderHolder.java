package com.garvinex.deer.contentdetail.view.adapter;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvinex.deer.R;

/**
 * Holder for the preview row: the image pager and its "current of total" page label.
 */
class ContentCommentAdapter$ContentHeaderHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.view_pager)
    ViewPager viewPager;

    @Bind(R.id.page_num_txt)
    TextView pageNumTxt;

    public ContentCommentAdapter$ContentHeaderHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }


}
