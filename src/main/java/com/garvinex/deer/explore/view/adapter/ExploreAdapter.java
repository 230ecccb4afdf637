/*
 * Feeds the explore grid from two lists: topics become full-width header rows at the top, and
 * contents fill the staggered cards below them. Adapter positions 0 to topics.size()-1 are
 * headers. Later positions map to content indexes by subtracting topics.size(), and
 * getItemViewType, onBindViewHolder and the notify helpers all rely on that mapping. Card and
 * thumbnail widths are worked out from the screen width at construction. Taps go to listener
 * fields that the helper listeners in this package read; these are set after construction and may
 * be null.
 */
package com.garvinex.deer.explore.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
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
import com.garvinex.deer.custom.view.ZMLoveImageView;
import com.garvinex.deer.util.AppContext;
import com.garvinex.deer.util.QiniuUtils;
import com.garvinex.deer.topiccontent.model.TopicDetail;
import com.garvinex.deer.topics.model.Topic;

import java.util.Collections;
import java.util.List;

public class ExploreAdapter extends RecyclerView.Adapter {
    private List<Topic> topics;
    private List<TopicDetail> contents;
    private Context context;

    /**
     * Width of one card in pixels: the screen width minus three divider widths, halved. A 1080 px
     * screen with a 12 px scaled divider gives (1080 - 36) / 2 = 522.
     */
    private int itemWidth;
    /**
     * A third of the screen width, used only to size the requested cover thumbnail; 1080 gives
     * 360.
     */
    private int columnWidth;

    /**
     * Package-visible so the helper listeners in this package can reach them; each is null until
     * its setter runs.
     */
    LikeListener likeListener;

    ItemClickListener<Topic> topicClickListener;
    ItemClickListener<TopicDetail> contentClickListener;
    private boolean showAvatar = true;

    /**
     * Content-only form: with an empty topic list every position is a content card and the index
     * offset is zero.
     */
    public ExploreAdapter(Context context, List<TopicDetail> contents) {
        this(context, Collections.<Topic>emptyList(), contents);
    }

    public ExploreAdapter(Context context, List<Topic> topics, List<TopicDetail> contents) {
        this(context, topics, contents, true);
    }

    public ExploreAdapter(Context context, List<Topic> topics, List<TopicDetail> contents, boolean showAvatar) {
        // The lists are stored by reference, so later changes to them appear on the next bind once
        // the matching notify call has been made.
        this.context = context;
        this.contents = contents;
        this.topics = topics;
        this.showAvatar = showAvatar;

        // Screen width is read once, so these widths don't follow later size changes.
        final int screenWidth = AppContext.getScreenWidth();
        columnWidth = screenWidth / 3;
        itemWidth = (screenWidth - 3 * AutoUtils.scaleValue(context.getResources().getDimensionPixelOffset(R.dimen.waterfall_item_divider_width))) / 2;
    }

    public ExploreAdapter(Context context, List<TopicDetail> contents, boolean showAvatar) {
        this(context, Collections.<Topic>emptyList(), contents, showAvatar);
    }

    @Override
    public int getItemCount() {
        return topics.size() + contents.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for a topic header and 1 for a content card. With 2 topics, position 1 is a
        // header and position 2 is content index 0.
        return (position < topics.size()) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View headerView = LayoutInflater.from(context).inflate(R.layout.explore_header, parent, false);
            return new HeaderViewHolder(headerView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.explore_item, parent, false);
            return new ItemViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int index) {
        // The holder's type matches the view type chosen in onCreateViewHolder, so the casts below
        // hold.
        if (getItemViewType(index) == 0) {
            final Topic topic = topics.get(index);
            HeaderViewHolder topicHolder = (HeaderViewHolder) vh;
            ViewGroup.LayoutParams layoutParams = topicHolder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                // The topic header asks for full span when its params are of type StaggeredGridLayoutManager.LayoutParams. Other params
                // are left as they are.
                lp.setFullSpan(true);
            }

            topicHolder.coverImg.setImageURI(topic.getRecommendImage());
            // index is the adapter position, which equals the topic index because headers come
            // first.
            topicHolder.itemView.setOnClickListener(new HeaderClickListener(this, topic, index));
        } else {
            // This content index is used for contents and captured by the gesture listener; the
            // content-based notify helpers take the same index.
            final int actualIndex = index - topics.size();
            final TopicDetail item = contents.get(actualIndex);
            final ItemViewHolder viewHolder = (ItemViewHolder) vh;

            if (item.isDeleted()) {
                viewHolder.upTipsCardView.setVisibility(View.VISIBLE);
                viewHolder.cardView.setVisibility(View.GONE);
                viewHolder.descTxt.setVisibility(View.GONE);

                // A deleted item shows only the tips card at card width; cover, avatar, text and
                // touch handling are left as they were.
                viewHolder.upTipsCardView.getLayoutParams().width = itemWidth;

            } else {
                viewHolder.cardView.setVisibility(View.VISIBLE);
                viewHolder.upTipsCardView.setVisibility(View.GONE);
                viewHolder.descTxt.setVisibility(View.VISIBLE);
                // 封面
                if (item.getCover() != null) {
                    // Visibility is set only when it differs, because a recycled holder may still
                    // carry the previous item's state.
                    if (viewHolder.coverImg.getVisibility() != View.VISIBLE) {
                        viewHolder.coverImg.setVisibility(View.VISIBLE);
                    }
                    final int originWidth = item.getCover().getWidth();
                    final int originHeight = item.getCover().getHeight();
                    // The ratio is width over height, computed in float.
                    float imageAspectRatio = (float) originWidth / originHeight;

                    int imageWidth;
                    // Landscape or square covers take the full card width. Covers narrower than
                    // 3:4 are capped at 75% of it, with the ratio forced to 0.75. Between 0.75 and
                    // 1 the width scales with the ratio. With itemWidth 522, 800x1000 gives ratio
                    // 0.8 and 417 px, and 400x1000 gives 391 px at 0.75.
                    if (imageAspectRatio >= 1)
                        imageWidth = itemWidth;
                    else if (imageAspectRatio < 0.75f) {
                        imageWidth = (int) (itemWidth * 0.75f);
                        imageAspectRatio = 0.75f;
                    } else {
                        imageWidth = (int) ((itemWidth / (float) originHeight) * originWidth);
                    }
                    // The thumbnail height uses columnWidth and the unclamped ratio, so 800x1000
                    // with a 360 px column requests 360x450, independent of the display size.
                    final int imageHeight = (int) (columnWidth / ((float) originWidth / originHeight));
                    viewHolder.coverImg.getLayoutParams().width = imageWidth;
                    viewHolder.coverImg.setAspectRatio(imageAspectRatio);
                    viewHolder.coverImg.setImageURI(QiniuUtils.getQiniuThumbnail(item.getCover().getUri().toString(), columnWidth, imageHeight));

                } else {
                    if (viewHolder.coverImg.getVisibility() != View.GONE) {
                        viewHolder.coverImg.setVisibility(View.GONE);
                    }
                }
                // 头像
                if (showAvatar && item.isVisible()) {
                    // The avatar is shown only when this adapter shows avatars and the item is
                    // visible.
                    if (viewHolder.avatarImg.getVisibility() != View.VISIBLE) {
                        viewHolder.avatarImg.setVisibility(View.VISIBLE);
                    }
                    if (item.getAuthor() != null) {
                        final Uri uri = Uri.parse(item.getAuthor().getAvatarUrl());
                        viewHolder.avatarImg.setImageURI(uri);
                    }
                } else {
                    if (viewHolder.avatarImg.getVisibility() != View.GONE) {
                        viewHolder.avatarImg.setVisibility(View.GONE);
                    }
                }

                // 设置简介
                if (TextUtils.isEmpty(item.getTitle())) {
                    // With no title the card shows only the content; otherwise title and content
                    // fill the topic_content_des format.
                    viewHolder.descTxt.setText(item.getContent());
                } else {
                    viewHolder.descTxt.setText(context.getString(R.string.topic_content_des, item.getTitle(), item.getContent()));
                }

                // The top flag is cleared on the model before the animation plays, so a later
                // rebind of the same item does not replay it.
                if (item.isTop()) {
                    item.setTop(false);
                    viewHolder.upImg.playAnimation();
                }

                // 设置点击
                viewHolder.cardView.setOnClickListener(null);
                // A new gesture detector is built on every bind, capturing the current holder,
                // item and content index, so touches on a recycled card act on its current item.
                // Any click listener on the card is cleared first.
                final GestureDetectorCompat gestureDetector = new GestureDetectorCompat(context, new ItemGestureListener(this, viewHolder, item, actualIndex));
                viewHolder.cardView.setOnTouchListener(new ExploreTouchListener(this, gestureDetector));
            }
        }
    }

    /**
     * 点击事件
     */
    public void setTopicClickListener(ItemClickListener<Topic> listener) {
        this.topicClickListener = listener;
    }

    public void setLikeListener(LikeListener listener) {
        this.likeListener = listener;
    }

    public void setContentClickListener(ItemClickListener<TopicDetail> listener) {
        this.contentClickListener = listener;
    }

    /**
     * index is a content index. With 2 topics, inserting 3 items at content index 10 notifies
     * positions 12 to 14.
     */
    public void insertItems(final int index, final int size) {
        notifyItemRangeInserted(topics.size() + index, size);
    }

    /**
     * The content index is shifted past the topic headers, as in insertItems.
     */
    public void changeItem(final int index) {
        notifyItemChanged(topics.size() + index);
    }

    public void removeItem(final int position) {
        notifyItemRemoved(topics.size() + position);
    }

    /**
     * Holder for a topic header row; ButterKnife fills coverImg in the constructor.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_cover)SimpleDraweeView coverImg;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.card_view)CardView cardView;
        @Bind(R.id.img_cover)SimpleDraweeView coverImg;
        @Bind(R.id.img_avatar)SimpleDraweeView avatarImg;
        @Bind(R.id.txt_desc)TextView descTxt;
        @Bind(R.id.img_up)ZMLoveImageView upImg;
        @Bind(R.id.card_view_up_tips)CardView upTipsCardView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
