/*
 * Feeds a RecyclerView with topic rows that show a title, a thumbnail and tag labels. Every row
 * uses one holder type, QuestionViewHolder, which is why the RecyclerView callbacks can cast to
 * it. Tag TextViews are pooled in recycledTags, which all rows share. recycleHolder runs when
 * RecyclerView recycles a row and moves that row's tags into the queue, and bindViewHolder polls
 * from the queue before creating new tag views.
 */
package com.garvinex.deer.discover.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.autolayout.utils.AutoUtils;
import com.garvinex.deer.R;
import com.garvinex.deer.base.ItemClickListener;
import com.garvinex.deer.custom.view.AutoWrapLayoutParams;
import com.garvinex.deer.custom.view.AutoWrapLinearLayout;
import com.garvinex.deer.topics.model.Topic;
import com.garvinex.deer.util.TagViewFactory;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

public class TopicsAdapter extends RecyclerView.Adapter {

    private List<Topic> items;
    private Context context;
    /**
     * poll on this ArrayDeque returns null once it is empty, and that is when bindViewHolder
     * creates a fresh tag view.
     */
    private Queue<TextView> recycledTags = new ArrayDeque<>();
    ItemClickListener<Topic> itemClickListener;

    public TopicsAdapter(Context context, List<Topic> topicItems) {
        this.context = context;
        this.items = topicItems;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is not used; every row is built from the same layout.
        return createQuestionViewHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((QuestionViewHolder) holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((QuestionViewHolder) holder, position);
    }

    public void setItemClickListener(ItemClickListener<Topic> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // moves the tag views into the pool so later binds can reuse them
    public void recycleHolder(QuestionViewHolder holder) {
        // The child count is read first and the box is cleared only after the loop, so no removal
        // shifts the indices mid-loop.
        super.onViewRecycled(holder);
        int count = holder.tagBox.getChildCount();
        for (int i = 0; i < count; i++) {
            recycledTags.add((TextView) holder.tagBox.getChildAt(i));

        }
        holder.tagBox.removeAllViews();
    }

    public void bindViewHolder(QuestionViewHolder holder, int position) {
        Topic topicItem = items.get(position);
        holder.titleTxt.setText(topicItem.getTitle());
        holder.mCoverImg.setImageURI(topicItem.getThumbnail());
        // Tags still in the box at this point are dropped, not pooled; only recycleHolder returns
        // tags to the queue. For example, with five pooled views and a topic with two tags, two
        // views are polled and three stay queued.
        holder.tagBox.removeAllViews();
        TextView child;
        for (int j = 0, size = topicItem.getTags().size(); j < size; j++) {
            child = recycledTags.poll();
            if (child == null) {
                child = TagViewFactory.createTagTextView(context);
            }
            int tagPadding = AutoUtils.scaleValue(context.getResources().getDimensionPixelOffset(R.dimen.item_padding_micro));
            AutoWrapLayoutParams layoutParams = new AutoWrapLayoutParams(tagPadding, tagPadding);
            child.setText(topicItem.getTags().get(j).getName());
            holder.tagBox.addView(child, layoutParams);
        }
        // A new listener is set on every bind so a click carries the topic and position of the
        // current binding, not an earlier one.
        holder.itemView.setOnClickListener(new TopicClickListener(this, topicItem, position));
    }

    public QuestionViewHolder createQuestionViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the root layout params for the RecyclerView
        // but leaves attaching it to the RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.topics_adapter_item, parent, false);
        return new QuestionViewHolder(itemView);
    }

    static class QuestionViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txt_title)
        TextView titleTxt;
        @Bind(R.id.tags_box)
        AutoWrapLinearLayout tagBox;
        @Bind(R.id.img_cover)
        SimpleDraweeView mCoverImg;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
