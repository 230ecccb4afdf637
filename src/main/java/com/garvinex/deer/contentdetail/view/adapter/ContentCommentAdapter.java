/*
 * Drives the content-detail list: five fixed header rows (image pager, author and description,
 * topic, likers, comment count), followed by comment rows that the parent CommentAdapter creates
 * and binds. Position decides the view type, and onCreateViewHolder inflates one layout per header
 * type and delegates the rest. onBindViewHolder then fills each header from the shared
 * topicDetail. Comment positions are shifted by five everywhere: getItemCount adds five, binding
 * subtracts five and the notify helpers add five. Callers swap topicDetail through the update
 * methods, each of which notifies a fixed set of header positions.
 */
package com.garvinex.deer.contentdetail.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarivo.share.util.ScreenUtils;
import com.garvinex.autolayout.utils.AutoUtils;
import com.garvinex.deer.R;
import com.garvinex.deer.base.ItemClickListener;
import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.image.ImageInfo;
import com.garvinex.deer.login.model.LoginUser;
import com.garvinex.deer.topiccontent.model.TopicDetail;
import com.garvinex.deer.util.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends CommentAdapter, which handles the comment rows. This class prepends the header rows and
 * passes itself to the pager adapter, page transformer, page-change listener and click listeners
 * it creates.
 */
public class ContentCommentAdapter extends CommentAdapter {

    /**
     * Shared source for every header row. It may be null, in which case each header case in
     * onBindViewHolder leaves its holder untouched.
     */
    TopicDetail topicDetail;
    ItemClickListener<List<ImageInfo>> imageClickListener;
    List<PreviewHolder> recycledHolders = new ArrayList<>();
    /**
     * Fixed at construction. When false, the topic row stays hidden even when topicDetail carries
     * a topic.
     */
    private boolean showTopic = false;
    /**
     * Page index that is restored when the header rebinds, and shown one-based in the page label.
     * This class itself never changes it from 0.
     */
    int currentPage = 0;
    /**
     * Side length of the square pager, computed in the constructor as screen width minus both
     * horizontal preview margins.
     */
    int previewSize = 0;
    /**
     * The .00 makes the division floating point, giving about 0.933; with two int operands, 140 /
     * 150 would be 0.
     */
    static float MIN_SCALE = (float) (140 / 150.00);
    private int previewMargin = 0;
    /**
     * Gap width between neighbouring avatars, used both for the spacer views and in the avatar
     * size calculation.
     */
    private int itemMargin;
    /**
     * Width and height of each liker avatar, chosen so that eight avatars and seven gaps fit in
     * one row.
     */
    private int upUserSize;

    //部分header，5个（headerSize）
    public ContentCommentAdapter(Context context, List<CommentModel> comments, TopicDetail topicDetail, boolean showTopic) {
        // The comment list goes to CommentAdapter, whose item count getItemCount extends by the
        // five header rows.
        super(context, comments);
        setTopicDetail(topicDetail);
        this.showTopic = showTopic;
        // Each dimension here is read as a pixel offset and then rescaled by AutoUtils.scaleValue
        // before it is stored.
        previewMargin = AutoUtils.scaleValue(context.getResources().getDimensionPixelOffset(R.dimen.content_detail_preview_margin_horizontal));
        // Example: a 1080 px wide screen with a 40 px margin gives 1080 - 80 = 1000 px for both
        // the pager's width and height.
        previewSize = AppContext.getScreenWidth() - previewMargin * 2;
        itemMargin = AutoUtils.scaleValue(context.getResources().getDimensionPixelOffset(R.dimen.item_margin_medium_px));
        // Eight avatars share the width left after seven gaps and the description margin on both
        // sides. With 1080 px, 20 px gaps and 30 px margins: (1080 - 140 - 60) / 8 = 110 px.
        // Integer division drops any remainder.
        upUserSize = (ScreenUtils.getScreenWidth(context) - itemMargin * 7 - AutoUtils.scaleValue(context.getResources().getDimensionPixelOffset(R.dimen.content_info_desc_margin_left)) * 2) / 8;
    }

    @Override
    public int getItemCount() {
        // With no comments the list still shows all five header rows; 3 comments give 8 items.
        return super.getItemCount() + 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Mapping: 0 pager (type 0), 1 author info (type 1), 2 topic (type 5), 3 likers (type 4),
        // 4 comment count (type 2). The type numbers don't follow position order, so moving a row
        // means editing this method and the fixed positions in onCommentsChanged and
        // onTopicUpdated together.
        int viewType = 0;

        if (position == 0) {
            viewType = 0;
        } else if (position == 1) {
            viewType = 1;
        } else if (position == 4) {
            viewType = 2;
        } else if (position == 2) {
            viewType = 5;
        } else if (position == 3) {
            viewType = 4;
        } else {
            // Every position from 5 up is type 3, the only type this method returns that
            // onCreateViewHolder hands to CommentAdapter.
            viewType = 3;
        }

        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        if (viewType == 0) {
            // Inflating against the parent with attachToRoot false gives the row the parent's
            // layout params while leaving attachment to the RecyclerView.
            view = LayoutInflater.from(context).inflate(R.layout.content_preview_view, parent, false);
            viewHolder = new ContentHeaderHolder(view);
        } else if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.content_info_item, parent, false);
            viewHolder = new ContentInfoHolder(view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.comment_num_item, parent, false);
            viewHolder = new CommentNumHolder(view);
        } else if (viewType == 4){
            view = LayoutInflater.from(context).inflate(R.layout.content_up_user_item, parent, false);
            viewHolder = new ContentUpUserHolder(view);
        } else if (viewType == 5) {
            view = LayoutInflater.from(context).inflate(R.layout.content_topic_item, parent, false);
            viewHolder = new ContentTopicHolder(view);
        } else {
            // Comment rows get CommentAdapter's own holder.
            viewHolder = super.onCreateViewHolder(parent, viewType);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position, and each header case also checks the holder's
        // class, so a holder of another class is skipped rather than cast.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                // A null topicDetail or an unexpected holder class leaves the row as it was last
                // bound.
                if (topicDetail != null && holder instanceof ContentHeaderHolder) {
                    ContentHeaderHolder contentHeaderHolder;
                    contentHeaderHolder = (ContentHeaderHolder) holder;

                    // With no images the pager keeps any adapter from an earlier bind, and the
                    // page label is not updated.
                    if (topicDetail.getImages() != null && !topicDetail.getImages().isEmpty()) {
                        // A new pager adapter is built on every bind, so rebinding after
                        // updateHeader shows the current image list.
                        PreviewPagerAdapter adapter = new PreviewPagerAdapter(this, topicDetail.getImages(), context);

                        //set adapter
                        contentHeaderHolder.viewPager.setAdapter(adapter);
                        //set off screen page limit
                        contentHeaderHolder.viewPager.setOffscreenPageLimit(3);
                        //set page transformer
                        contentHeaderHolder.viewPager.setPageTransformer(true, new CardPageTransformer(this));
                        // Clearing first keeps earlier binds' listeners from piling up on a reused
                        // pager. The new listener is added only after setCurrentItem, so restoring
                        // currentPage reaches none of them.
                        contentHeaderHolder.viewPager.clearOnPageChangeListeners();
                        //current page
                        contentHeaderHolder.viewPager.setCurrentItem(currentPage);

                        // The existing params are edited in place to make the pager a previewSize
                        // square, offset from the top by previewMargin. The cast requires the
                        // pager's parent in content_preview_view to be a RelativeLayout.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentHeaderHolder.viewPager.getLayoutParams();
                        params.width = previewSize;
                        params.height = previewSize;
                        params.topMargin = previewMargin;

                        int imageNum = topicDetail.getImages().size();
                        // The page label takes one-based arguments: with currentPage 0 and 4
                        // images the string receives 1 and 4.
                        contentHeaderHolder.pageNumTxt.setText(context.getString(R.string.page_num, currentPage + 1, imageNum));
                        // The listener receives the holder and the image count so it can update
                        // the same label on page changes.
                        contentHeaderHolder.viewPager.addOnPageChangeListener(new ContentPageChangeListener(this, contentHeaderHolder, imageNum));
                    }
                }
                break;
            case 1:
                if (topicDetail != null && holder instanceof ContentInfoHolder) {
                    ContentInfoHolder contentInfoHolder = (ContentInfoHolder) holder;
                    // Without an author, the avatar and name keep their previous values while the
                    // description below still updates.
                    if (topicDetail.getAuthor() != null) {
                        contentInfoHolder.avatarImg.setImageURI(Uri.parse(topicDetail.getAuthor().getAvatarUrl()));
                        contentInfoHolder.userNameTxt.setText(topicDetail.getAuthor().getUsername());
                    }

                    // Title and trimmed content are both formatted into one description string.
                    contentInfoHolder.contentDesTxt.setText(context.getString(R.string.topic_content_des, topicDetail.getTitle(), topicDetail.getContent().trim()));

                    // The link text is shown only when the detail has at least one link; both
                    // branches set visibility, so a reused holder never keeps the other state.
                    if (topicDetail.getLinks() != null && !topicDetail.getLinks().isEmpty()) {
                        contentInfoHolder.linkTxt.setVisibility(View.VISIBLE);
                    } else {
                        contentInfoHolder.linkTxt.setVisibility(View.GONE);
                    }
                    // Listeners are reattached on every bind with this adapter, and
                    // setOnClickListener replaces the one from the previous bind.
                    contentInfoHolder.linkTxt.setOnClickListener(new ContentLinkClickListener(this));
                    contentInfoHolder.userInfoLL.setOnClickListener(new ContentUserClickListener(this));
                }
                break;
            case 2:
                if (topicDetail != null && holder instanceof CommentNumHolder) {
                    CommentNumHolder commentNumHolder = (CommentNumHolder) holder;
                    // A count above zero shows the count and hides the tip. Zero or a negative
                    // count shows the empty-state text with the tip.
                    if (topicDetail.getCommentNum() > 0) {
                        commentNumHolder.commentNumTxt.setText(context.getResources().getString(R.string.comment_num, topicDetail.getCommentNum()));
                        commentNumHolder.emptyCommentTipsTxt.setVisibility(View.GONE);
                    } else {
                        commentNumHolder.commentNumTxt.setText(context.getResources().getString(R.string.comment_num_empty));
                        commentNumHolder.emptyCommentTipsTxt.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 3:
                // Comment rows go to CommentAdapter at their index in the comment list: position 5
                // binds comment 0 and position 7 binds comment 2.
                super.onBindViewHolder(holder, position - 5);
                break;
            case 4:
                if (topicDetail != null && holder instanceof ContentUpUserHolder) {
                    ContentUpUserHolder contentUpUserHolder = (ContentUpUserHolder) holder;
                    // A non-positive liker count hides the label, divider and all three avatar
                    // rows.
                    if (topicDetail.getUpUserNum() <= 0) {
                        contentUpUserHolder.upUsersTopLL.setVisibility(View.GONE);
                        contentUpUserHolder.upUsersMiddleLL.setVisibility(View.GONE);
                        contentUpUserHolder.upUsersBottomLL.setVisibility(View.GONE);
                        contentUpUserHolder.upNumTxt.setVisibility(View.GONE);
                        contentUpUserHolder.dividerView.setVisibility(View.GONE);
                    } else {
                        contentUpUserHolder.upNumTxt.setVisibility(View.VISIBLE);
                        contentUpUserHolder.dividerView.setVisibility(View.VISIBLE);
                        contentUpUserHolder.upNumTxt.setText(context.getResources().getString(R.string.up_num, topicDetail.getUpUserNum()));
                        // Rows are emptied before refilling because holders are reused; without
                        // this, avatars from earlier binds would accumulate.
                        contentUpUserHolder.upUsersTopLL.removeAllViews();
                        contentUpUserHolder.upUsersMiddleLL.removeAllViews();
                        contentUpUserHolder.upUsersBottomLL.removeAllViews();
                        // If the count is positive but the list is null or empty, the rows stay
                        // empty and keep their earlier visibility.
                        if (topicDetail.getUpUsers() != null && !topicDetail.getUpUsers().isEmpty()) {
                            contentUpUserHolder.upUsersTopLL.setVisibility(View.VISIBLE);
                            contentUpUserHolder.upNumTxt.setVisibility(View.VISIBLE);

                            // Row visibility follows the list size: 1–8 likers show the top row
                            // only, 9–16 add the middle row, and 17 or more show all three.
                            if (topicDetail.getUpUsers().size() > 8) {
                                contentUpUserHolder.upUsersMiddleLL.setVisibility(View.VISIBLE);
                                if (topicDetail.getUpUsers().size() > 16) {
                                    contentUpUserHolder.upUsersBottomLL.setVisibility(View.VISIBLE);
                                } else {
                                    contentUpUserHolder.upUsersBottomLL.setVisibility(View.GONE);
                                }
                            } else {
                                contentUpUserHolder.upUsersMiddleLL.setVisibility(View.GONE);
                                contentUpUserHolder.upUsersBottomLL.setVisibility(View.GONE);
                            }

                            for (int i = 0; i < topicDetail.getUpUsers().size(); i++) {
                                LoginUser loginUser = topicDetail.getUpUsers().get(i);
                                // Inflated without a parent, so the avatar's size comes only from
                                // the params passed to addView below.
                                SimpleDraweeView userImg = (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.up_user_item, null);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.width = upUserSize;
                                params.height = upUserSize;

                                View view = new View(context);
                                LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                spaceParams.width = itemMargin;
                                spaceParams.height = upUserSize;

                                // eight avatars per row, separated by spacer views
                                int index = i / 8;
                                // Index 0 picks the top row and 1 the middle row. Every index from
                                // 2 up goes to the bottom row, so with 30 likers, entries 16–29
                                // all land there.
                                if (index == 0) {
                                    contentUpUserHolder.upUsersTopLL.addView(userImg, params);
                                    // No spacer follows the eighth avatar of the first three rows'
                                    // worth (i = 7, 15, 23), so a full row ends on an avatar. A
                                    // partial row still ends on a spacer: with 10 likers, the
                                    // middle row holds avatars 8 and 9, each followed by one.
                                    if (i != 7) {
                                        contentUpUserHolder.upUsersTopLL.addView(view, spaceParams);
                                    }
                                } else if (index == 1) {
                                    contentUpUserHolder.upUsersMiddleLL.addView(userImg, params);
                                    if (i != 15) {
                                        contentUpUserHolder.upUsersMiddleLL.addView(view, spaceParams);
                                    }
                                } else {
                                    contentUpUserHolder.upUsersBottomLL.addView(userImg, params);
                                    if (i != 23) {
                                        contentUpUserHolder.upUsersBottomLL.addView(view, spaceParams);
                                    }
                                }
                                // Each avatar gets its own listener carrying that liker's
                                // LoginUser, so a tap identifies the exact user.
                                userImg.setImageURI(Uri.parse(loginUser.getAvatarUrl()));
                                userImg.setOnClickListener(new ContentProfileClickListener(this, loginUser));
                            }
                        }
                    }
                }
                break;
            case 5:
                if (topicDetail != null && holder instanceof ContentTopicHolder) {
                    ContentTopicHolder contentTopicHolder = (ContentTopicHolder) holder;

                    // The row is shown only when the detail has a topic and the adapter was built
                    // with showTopic true. Otherwise all five views are hidden.
                    if (topicDetail.getTopic() != null && showTopic) {
                        contentTopicHolder.dividerView.setVisibility(View.VISIBLE);
                        contentTopicHolder.topicTxt.setVisibility(View.VISIBLE);
                        contentTopicHolder.topicCoverImg.setVisibility(View.VISIBLE);
                        contentTopicHolder.topicTitleTxt.setVisibility(View.VISIBLE);
                        contentTopicHolder.topicFocusAndRecommendTxt.setVisibility(View.VISIBLE);

                        contentTopicHolder.topicCoverImg.setImageURI(topicDetail.getTopic().getThumbnail());
                        contentTopicHolder.topicTitleTxt.setText(topicDetail.getTopic().getTitle());
                        // The follower count and the article count fill the two format arguments
                        // of one string.
                        contentTopicHolder.topicFocusAndRecommendTxt.setText(context.getResources().getString(R.string.belong_topic_focus_and_recommend, topicDetail.getTopic().getFollowUserNum(), topicDetail.getTopic().getArticleNum()));
                        // The whole row is the click target, not just the cover or title.
                        contentTopicHolder.itemView.setOnClickListener(new ContentTopicClickListener(this));
                    } else {
                        contentTopicHolder.dividerView.setVisibility(View.GONE);
                        contentTopicHolder.topicTxt.setVisibility(View.GONE);
                        contentTopicHolder.topicCoverImg.setVisibility(View.GONE);
                        contentTopicHolder.topicTitleTxt.setVisibility(View.GONE);
                        contentTopicHolder.topicFocusAndRecommendTxt.setVisibility(View.GONE);
                    }
                }
                break;
            default:
        }
    }

    public void setImageClickListener(ItemClickListener<List<ImageInfo>> imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * Only stores the reference and notifies nothing; to redraw rows, call updateHeader,
     * onCommentsChanged or onTopicUpdated.
     */
    public void setTopicDetail(TopicDetail topicDetail) {
        this.topicDetail = topicDetail;
    }

    /**
     * Rebinds header positions 0 through 4 and leaves every comment row alone.
     */
    public void updateHeader(TopicDetail topicDetail) {
        setTopicDetail(topicDetail);
        notifyItemRangeChanged(0, 5);
    }

    /**
     * Rebinds only position 4, the comment-count row. Added or removed comments themselves still
     * need the notifyComment helpers.
     */
    public void onCommentsChanged(TopicDetail topicDetail) {
        setTopicDetail(topicDetail);
        notifyItemChanged(4);
    }

    /**
     * start is an index into the comments: inserting 3 comments at index 0 notifies adapter
     * positions 5 to 7.
     */
    public void notifyCommentsInserted(int start, int range) {
        notifyItemRangeInserted(start + 5, range);
    }

    /**
     * Rebinds only position 3, which getItemViewType maps to the liker grid (type 4).
     */
    public void onTopicUpdated(TopicDetail topicDetail) {
        setTopicDetail(topicDetail);
        notifyItemChanged(3);
    }

    /**
     * Single-item form: comment index 2 becomes adapter position 7.
     */
    public void notifyCommentInserted(int index) {
        notifyCommentsInserted(index, 1);
    }

    /**
     * Removing comment 0 notifies adapter position 5.
     */
    public void notifyCommentRemoved(int index) {
        // Same five-row header offset as notifyCommentsInserted.
        notifyItemRemoved(index + 5);
    }

    /**
     * The pager and page label in this holder are resized and given a fresh adapter, transformer
     * and listener on every header bind.
     */
    static class ContentHeaderHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.view_pager)
        ViewPager viewPager;

        @Bind(R.id.page_num_txt)
        TextView pageNumTxt;

        public ContentHeaderHolder(View view) {
            super(view);
            // ButterKnife.bind locates ContentCommentAdapter$ContentHeaderHolder$$ViewBinder and
            // fills the @Bind fields from view, failing if any required id is missing.
            ButterKnife.bind(this, view);
        }


    }

    /**
     * Holds the author avatar, name, description, link text and the clickable user-info area for
     * position 1.
     */
    static class ContentInfoHolder extends RecyclerView.ViewHolder {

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

        public ContentInfoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the comment-count text and the empty-comment tip whose visibility flips with the
     * count.
     */
    static class CommentNumHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.txt_comment_num)
        TextView commentNumTxt;

        @Bind(R.id.txt_empty_comment_tips)
        TextView emptyCommentTipsTxt;

        public CommentNumHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Its three rows are emptied and repopulated with avatars and spacers on each bind of position
     * 3.
     */
    static class ContentUpUserHolder extends RecyclerView.ViewHolder {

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

        public ContentUpUserHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    /**
     * Holds the five topic views that position 2 shows or hides together.
     */
    static class ContentTopicHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.v_divider)
        View dividerView;

        @Bind(R.id.txt_topic)
        TextView topicTxt;

        @Bind(R.id.img_topic_cover)
        SimpleDraweeView topicCoverImg;

        @Bind(R.id.txt_topic_title)
        TextView topicTitleTxt;

        @Bind(R.id.txt_topic_focus_and_recommend)
        TextView topicFocusAndRecommendTxt;

        public ContentTopicHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Plain holder for a preview page with a card and cover image. Because it does not extend
     * RecyclerView.ViewHolder, it keeps the root view in its own itemView field.
     */
    static class PreviewHolder {

        public View itemView;

        @Bind(R.id.cover_card_view)
        CardView coverCardView;

        @Bind(R.id.img_cover)
        SimpleDraweeView coverImg;

        public PreviewHolder(View view) {
            this.itemView = view;
            ButterKnife.bind(this, view);

        }
    }
}
