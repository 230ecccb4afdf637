package com.garvinex.deer.discover.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.deer.R;
import com.garvinex.deer.custom.view.AutoWrapLinearLayout;

/**
 * Plain holder for one pager page, not a RecyclerView holder. Reuse is handled by the adapter's
 * pool.
 */
public class RecommendViewPageAdapter$ViewHolder{
        public View itemView;
        @Bind(R.id.img_cover)
        SimpleDraweeView mCoverImg;
        @Bind(R.id.txt_title)
        TextView mTitleTxt;
        @Bind(R.id.tags_box)
        AutoWrapLinearLayout mTagsLinearLayout;
        @Bind(R.id.txt_ranking)
        TextView mRankingTxt;
        @Bind(R.id.txt_follow)
        TextView mFollowTxt;

        public RecommendViewPageAdapter$ViewHolder(View itemView){
            this.itemView=itemView;
            // Fills the annotated fields from the given view, so every id above must be present in
            // it.
            ButterKnife.bind(this,itemView);
        }

    }
