/*
 * Supplies ViewPager pages for a list of topics, each showing a cover image, a title, ranking and
 * follow counts, and a row of tag labels. The page key returned by instantiateItem is the
 * ViewHolder itself, so isViewFromObject compares the pager's view with that holder's itemView.
 * destroyItem puts a removed holder into recycledHolders, and instantiateItem takes from that pool
 * before inflating, then refills every field for the new position. Because getItemPosition answers
 * POSITION_NONE, notifyDataSetChanged makes the pager destroy and rebuild its pages, which sends
 * holders through the pool.
 */
package com.garvinex.deer.discover.view.adapter;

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
import com.garvinex.deer.custom.view.AutoWrapLayoutParams;
import com.garvinex.deer.custom.view.AutoWrapLinearLayout;
import com.garvinex.deer.topics.model.Topic;
import com.garvinex.deer.util.TagViewFactory;

import java.util.ArrayList;
import java.util.List;

public class RecommendViewPageAdapter extends PagerAdapter {

    /**
     * Held by reference, not copied, so getCount and instantiateItem see the caller's list as it
     * is at each call.
     */
    private List<Topic> topicItems;
    private Context context;
    /**
     * Read only when a page is instantiated, so a listener set later reaches a page only once that
     * page is built again.
     */
    PageClickListener pageClickListener;

    public RecommendViewPageAdapter(Context context,List<Topic> topicItems){
        this.context=context;
        this.topicItems=topicItems;
    }

    @Override
    public int getCount() {
        return topicItems.size();
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view == ((ViewHolder)object).itemView;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        LogUtil.log("RecommendViewPageAdapter", "destroyItem position = " + position + " , obj = " + object);
        ViewHolder holder=(ViewHolder)object;
        // Resets opacity so a holder taken from the pool starts fully visible, whatever alpha it
        // had when it left the pager.
        holder.itemView.setAlpha(1f);
        container.removeView(holder.itemView);
        // keep the holder so instantiateItem can reuse it
        recycledHolders.add(holder);
        container.removeView(((ViewHolder) object).itemView);
    }

    // pages are always rebuilt when the data set changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
    private List<ViewHolder> recycledHolders=new ArrayList<ViewHolder>();

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ViewHolder holder;
        // The pool is used first in, first out: the oldest destroyed holder is taken and removed
        // from index 0.
        if(recycledHolders.size()>0){
            holder = recycledHolders.get(0);
            recycledHolders.remove(0);
        }else{
            // Inflated with no parent; the pager receives the view only through container.addView
            // below.
            View child=LayoutInflater.from(context).inflate(R.layout.recommend_view_pager_item,null);
            holder=new ViewHolder(child);
        }
        Topic topicItem = topicItems.get(position);
        holder.mCoverImg.setImageURI(topicItem.getBigImage());
        holder.mTitleTxt.setText(topicItem.getTitle());
        holder.mRankingTxt.setText(context.getResources().getString(R.string.ranking_count,topicItem.getArticleNum()));
        holder.mFollowTxt.setText(context.getResources().getString(R.string.followed,topicItem.getFollowUserNum()));
        // Clears the tags left from the holder's earlier topic; without this a reused page would
        // keep its old labels and add the new ones after them. Tag views here are always created
        // fresh, so a topic with three tags makes three new TextViews on each instantiate.
        holder.mTagsLinearLayout.removeAllViews();
        int length=topicItem.getTags().size();
        for (int j = 0; j < length; j++) {
            TextView tagViewChild = TagViewFactory.createTagTextView(context);
            int tagPadding=AutoUtils.scaleValue(context.getResources().getDimensionPixelOffset(R.dimen.item_padding_micro));
            AutoWrapLayoutParams layoutParams = new AutoWrapLayoutParams(tagPadding, tagPadding);
            tagViewChild.setText(topicItem.getTags().get(j).getName());
            holder.mTagsLinearLayout.addView(tagViewChild, layoutParams);
        }
        // index -1 appends the page at the end
        container.addView(holder.itemView, -1,null);
        if(pageClickListener!=null) {
            holder.itemView.setOnClickListener(new RecommendClickListener(this,holder, topicItem,position));
        }
        return holder;
    }

    public void setPageClickListener(PageClickListener pageClickListener) {
        this.pageClickListener = pageClickListener;
    }

    /**
     * Its fields are package-private so the generated binder in this package can assign them;
     * itemView is the page root that isViewFromObject compares.
     */
    public static class ViewHolder{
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

        public ViewHolder(View itemView){
            this.itemView=itemView;
            ButterKnife.bind(this,itemView);
        }

    }
}
