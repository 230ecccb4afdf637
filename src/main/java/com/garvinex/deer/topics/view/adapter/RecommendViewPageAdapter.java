/*
 * Pager adapter that shows each topic as a recommendation page with a cover image, title, article
 * and follower counts, and a wrapping row of tag views. instantiateItem(...) takes a pooled holder
 * or inflates a new one, fills it from the topic at that position, attaches it to the container
 * and returns the holder as the page key. destroyItem(...) detaches the holder and puts it back in
 * the pool. isViewFromObject(...) links the two by comparing the holder's itemView.
 */
package com.garvinex.deer.topics.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.autolayout.utils.AutoUtils;
import com.garvinex.deer.util.LogUtil;
import com.garvinex.deer.R;
import com.garvinex.deer.util.TagViewFactory;
import com.garvinex.deer.custom.view.AutoWrapLayoutParams;
import com.garvinex.deer.custom.view.AutoWrapLinearLayout;
import com.garvinex.deer.topics.model.Topic;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter whose page objects are ViewHolders, not views. Holders handed back through destroyItem(...)
 * are pooled and reused for later pages.
 */
public class RecommendViewPageAdapter extends PagerAdapter {

    private List<Topic> topics;
    private Context context;
    /**
     * Holders detached by destroyItem(...) and taken oldest first by instantiateItem(...). The
     * list only grows by pages that the pager has released.
     */
    private List<ViewHolder> recycledHolders;
    /**
     * Optional. If it is null when a page is instantiated, that page gets no click handler.
     * RecommendClickListener reads it on each click.
     */
    RecommendItemListener clickListener;

    public RecommendViewPageAdapter(Context context, List<Topic> topics) {
        this.context = context;
        this.topics = topics;
        recycledHolders = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every object makes notifyDataSetChanged() destroy and
        // re-instantiate all live pages, so a changed topics list is fully redrawn.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewHolder holder;
        // Takes the oldest pooled holder. Its views still show an earlier topic, so every field
        // below is overwritten.
        if (recycledHolders.size() > 0) {
            holder = recycledHolders.get(0);
            recycledHolders.remove(0);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.recommend_view_pager_item, null);
            holder = new ViewHolder(view);
        }
        Topic topic = topics.get(position);
        holder.mCoverImg.setImageURI(topic.getBigImage());
        holder.mTitleTxt.setText(topic.getTitle());
        holder.mRankingTxt.setText(context.getResources().getString(R.string.ranking_count, topic.getArticleNum()));
        holder.mFollowTxt.setText(context.getResources().getString(R.string.followed, topic.getFollowUserNum()));
        // Clears the tags left from the holder's previous topic before this topic's tags are
        // added.
        holder.mTagsLinearLayout.removeAllViews();
        int tagSize = topic.getTags().size();
        for (int i = 0; i < tagSize; i++) {
            TextView tagTxt = TagViewFactory.createTagTextView(context);
            // Every tag gets the same margin: the micro padding dimension scaled by AutoUtils,
            // used for both AutoWrapLayoutParams values.
            int margin = context.getResources().getDimensionPixelOffset(R.dimen.item_padding_micro);
            margin = AutoUtils.scaleValue(margin);
            AutoWrapLayoutParams params = new AutoWrapLayoutParams(margin, margin);
            tagTxt.setText(topic.getTags().get(i).getName());
            holder.mTagsLinearLayout.addView(tagTxt, params);
        }
        // Index -1 appends the page view at the end of the container.
        container.addView(holder.itemView, -1, null);
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new RecommendClickListener(this, topic, position));
        }
        // The holder, not the view, is the page key that isViewFromObject(...) and
        // destroyItem(...) cast back.
        return holder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        LogUtil.log("RecommendViewPageAdapter", "destroyItem position = " + position + " , obj = " + object);
        ViewHolder holder = (ViewHolder) object;
        // Restores full opacity so that a holder whose alpha changed while it was shown is not
        // reused partly transparent.
        holder.itemView.setAlpha(1);
        container.removeView(holder.itemView);
        recycledHolders.add(holder);
        container.removeView(holder.itemView);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        ViewHolder holder = (ViewHolder) object;
        return view == holder.itemView;
    }

    public static class ViewHolder {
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

        public View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
