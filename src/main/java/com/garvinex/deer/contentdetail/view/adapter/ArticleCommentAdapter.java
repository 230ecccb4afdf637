/*
 * Shows one topic and its comments in a single RecyclerView by putting header rows in front of the
 * comments that the CommentAdapter superclass handles. Row 0 shows the author, title, text and
 * link. Next comes one picture row per image, then an up-users row, then a comment-count row, and
 * then the comments. setContent sets itemCount, the number of header rows. getItemViewType maps
 * each position to a row kind, and onBindViewHolder fills that kind from content. Comment rows,
 * and the methods that announce comment changes, shift positions by itemCount so that comment-list
 * indexes and adapter positions line up.
 */
package com.garvinex.deer.contentdetail.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarivo.share.util.ScreenUtils;
import com.garvinex.autolayout.utils.AutoUtils;
import com.garvinex.deer.R;
import com.garvinex.deer.base.ItemClickListener;
import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.image.ImageInfo;
import com.garvinex.deer.login.model.LoginUser;
import com.garvinex.deer.topiccontent.model.TopicDetail;

import java.util.List;

public class ArticleCommentAdapter extends CommentAdapter {

    /**
     * Scaled pixel gap between avatars in an up-users row, also used as the spacer width.
     */
    private int itemMargin;
    private int itemWidth;
    /**
     * Number of header rows before the first comment: 3 (info, up users, comment count) with no
     * images, or images + 3 once setContent sees a non-empty image list.
     */
    private int itemCount = 3;
    ItemClickListener<List<ImageInfo>> imageClickListener;
    TopicDetail content;

    public ArticleCommentAdapter(Context context, List<CommentModel> comments, TopicDetail content) {
        super(context, comments);
        setContent(content);

        itemMargin = AutoUtils.scaleValue(context.getResources()
                .getDimensionPixelOffset(R.dimen.item_margin_medium_px));

        // Fits eight square avatars and seven gaps into the screen width minus the left content
        // margin on both sides; e.g. width 1080, gap 10, margin 30 gives (1080 - 70 - 60) / 8 =
        // 118 after integer division.
        itemWidth =
                (ScreenUtils.getScreenWidth(context) - itemMargin * 7 - AutoUtils.scaleValue(context
                        .getResources()
                        .getDimensionPixelOffset(R.dimen.content_info_desc_margin_left)) * 2) / 8;
    }

    @Override
    public int getItemCount() {
        // Total rows are the superclass's comment rows plus the header rows.
        return super.getItemCount() + itemCount;
    }

    /**
     * With 2 images itemCount is 5, so position 0 maps to 1, positions 1 and 2 to 0, position 3 to
     * 4, position 4 to 2, and 5 or more to 3. With no images position 1 maps to 4 and position 2
     * maps to 2.
     */
    @Override
    public int getItemViewType(int position) {
        // 0: content picture, 1: content info, 2: comment count, 3: comment, 4: up users
        if (position == 0) {
            return 1;
        } else if (position == itemCount - 1) {
            return 2;
        } else if (position == itemCount - 2) {
            return 4;
        } else if (position > 0 && position < itemCount - 2) {
            return 0;
        } else {
            return 3;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 1) {
            View contentInfoItemView =
                    LayoutInflater.from(context).inflate(R.layout.content_info_item, parent, false);
            holder = new ContentInfoHolder(contentInfoItemView);
        } else if (viewType == 2) {
            View commentNumItemView =
                    LayoutInflater.from(context).inflate(R.layout.comment_num_item, parent, false);
            holder = new CommentNumHolder(commentNumItemView);
        } else if (viewType == 0) {
            View contentPicItemView =
                    LayoutInflater.from(context).inflate(R.layout.content_pic_item, parent, false);
            holder = new ContentPicHolder(contentPicItemView);
        } else if (viewType == 4) {
            View upUserItemView =
                    LayoutInflater.from(context).inflate(R.layout.content_up_user_item, parent, false);
            holder = new ContentUpUserHolder(upUserItemView);
        } else {
            // View type 3, and any other type, gets its holder from the superclass.
            holder = super.onCreateViewHolder(parent, viewType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ContentInfoHolder contentInfoHolder;
        CommentNumHolder commentNumHolder;
        ContentPicHolder contentPicHolder;
        // The branch is chosen from the position's computed type, and each case also checks the
        // holder's class before casting it.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 1: // content info
                // If content is null, the recycled holder keeps whatever it showed before.
                if (content != null && holder instanceof ContentInfoHolder) {
                    contentInfoHolder = (ContentInfoHolder) holder;
                    if (content.getAuthor() != null) {
                        // When the author is null, the avatar and name are left untouched.
                        contentInfoHolder.avatarImg.setImageURI(Uri.parse(content.getAuthor()
                                .getAvatarUrl()));
                        contentInfoHolder.userNameTxt.setText(content.getAuthor().getUsername());
                    }

                    contentInfoHolder.contentTitleTxt.setVisibility(View.VISIBLE);
                    contentInfoHolder.contentTitleTxt.setText(content.getTitle());
                    contentInfoHolder.contentDesTxt.setText(content.getContent().trim());

                    if (content.getLinks() != null && !content.getLinks().isEmpty()) {
                        contentInfoHolder.linkTxt.setVisibility(View.VISIBLE);
                    } else {
                        contentInfoHolder.linkTxt.setVisibility(View.GONE);
                    }

                    // A new listener holding this adapter is attached on every bind.
                    contentInfoHolder.linkTxt.setOnClickListener(new ArticleLinkClickListener(this));
                    contentInfoHolder.userInfoLL.setOnClickListener(new ArticleUserClickListener(
                            this));
                }
                break;
            case 2: // comment count
                if (content != null && holder instanceof CommentNumHolder) {
                    commentNumHolder = (CommentNumHolder) holder;
                    // A positive count shows the formatted count and hides the empty tip; zero or
                    // less shows the empty text and the tip.
                    if (content.getCommentNum() > 0) {
                        commentNumHolder.commentNumTxt.setText(context.getResources().getString(
                                R.string.comment_num, content.getCommentNum()));
                        commentNumHolder.emptyCommentTipsTxt.setVisibility(View.GONE);
                    } else {
                        commentNumHolder.commentNumTxt.setText(context.getResources().getString(
                                R.string.comment_num_empty));
                        commentNumHolder.emptyCommentTipsTxt.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 0: // content picture
                if (content != null && !content.getImages().isEmpty() && holder instanceof ContentPicHolder) {
                    contentPicHolder = (ContentPicHolder) holder;
                    // Picture rows start at position 1, so position - 1 is the image index; the
                    // check skips positions past the list.
                    if ((position - 1) < content.getImages().size()) {
                        // Width over height as floats; e.g. 800 x 600 gives an aspect ratio of
                        // about 1.333.
                        contentPicHolder.articleCoverImg.setAspectRatio(
                                (float) (content.getImages()
                                        .get(position - 1).getWidth()) /
                                        (float) (content.getImages().get(position - 1).getHeight()));
                        contentPicHolder.articleCoverImg.setImageURI(content.getImages()
                                .get(position - 1).getThumbnailUri());
                        // The listener receives the adapter position, not the image index.
                        contentPicHolder.articleCoverImg.setOnClickListener(new ArticleItemClickListener(this, position));
                    }
                }
                break;
            case 4: // up users
                if (content != null && holder instanceof ContentUpUserHolder) {
                    final ContentUpUserHolder upUserHolder = (ContentUpUserHolder) holder;
                    // Visibility depends on getUpUserNum, while the avatars come from getUpUsers,
                    // which is checked on its own.
                    if (content.getUpUserNum() > 0) {
                        upUserHolder.upNumTxt.setVisibility(View.VISIBLE);
                        upUserHolder.dividerView.setVisibility(View.VISIBLE);
                        upUserHolder.upNumTxt.setText(context.getResources().getString(R.string.up_num,
                                content.getUpUserNum()));
                        // Holders are recycled, so the avatars from an earlier bind are cleared
                        // before adding the new ones.
                        upUserHolder.upUsersTopLL.removeAllViews();
                        upUserHolder.upUsersMiddleLL.removeAllViews();
                        upUserHolder.upUsersBottomLL.removeAllViews();

                        if (content.getUpUsers() != null && !content.getUpUsers().isEmpty()) {
                            upUserHolder.upUsersTopLL.setVisibility(View.VISIBLE);
                            upUserHolder.upNumTxt.setVisibility(View.VISIBLE);

                            // Users 0-7 go in the top row; the middle row is shown above 8 users
                            // and the bottom row above 16.
                            if (content.getUpUsers().size() > 8) {
                                upUserHolder.upUsersMiddleLL.setVisibility(View.VISIBLE);

                                if (content.getUpUsers().size() > 16) {
                                    upUserHolder.upUsersBottomLL.setVisibility(View.VISIBLE);
                                } else {
                                    upUserHolder.upUsersBottomLL.setVisibility(View.GONE);
                                }
                            } else {
                                upUserHolder.upUsersMiddleLL.setVisibility(View.GONE);
                                upUserHolder.upUsersBottomLL.setVisibility(View.GONE);
                            }

                            LinearLayout.LayoutParams layoutParams = null;
                            // Every user is inflated. Indexes 24 and up fall into the else branch,
                            // so they also go to the bottom row.
                            for (int i = 0; i < content.getUpUsers()
                                    .size(); i++) {
                                final LoginUser user = content.getUpUsers().get(i);

                                SimpleDraweeView upUserImg =
                                        (SimpleDraweeView) LayoutInflater.from(context)
                                                .inflate(R.layout.up_user_item, null);
                                // Both sides are set to itemWidth below, which makes a square.
                                layoutParams = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.width = itemWidth;
                                layoutParams.height = itemWidth;

                                // Plain spacer view that sits between avatars, itemMargin wide and
                                // one avatar tall.
                                View margin = new View(context);

                                LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                marginParams.width = itemMargin;
                                marginParams.height = itemWidth;

                                // i / 8 picks the row, e.g. i = 10 gives 1, the middle row. No
                                // spacer follows the 8th avatar of a row (i = 7, 15, 23), so a
                                // full row has 8 avatars and 7 gaps, which matches the itemWidth
                                // formula.
                                if (i / 8 == 0) {
                                    upUserHolder.upUsersTopLL.addView(upUserImg, layoutParams);
                                    if (i != 7)
                                        upUserHolder.upUsersTopLL.addView(margin, marginParams);
                                } else if (i / 8 == 1) {
                                    upUserHolder.upUsersMiddleLL.addView(upUserImg, layoutParams);
                                    if (i != 15)
                                        upUserHolder.upUsersMiddleLL.addView(margin, marginParams);
                                } else {
                                    upUserHolder.upUsersBottomLL.addView(upUserImg, layoutParams);
                                    if (i != 23)
                                        upUserHolder.upUsersBottomLL.addView(margin, marginParams);
                                }

                                upUserImg.setImageURI(Uri.parse(user.getAvatarUrl()));
                                upUserImg.setOnClickListener(new ArticleProfileClickListener(this, user));
                            }
                        }
                    } else {
                        // With no up users, the count, divider and all three rows are hidden.
                        upUserHolder.upUsersTopLL.setVisibility(View.GONE);
                        upUserHolder.upUsersMiddleLL.setVisibility(View.GONE);
                        upUserHolder.upUsersBottomLL.setVisibility(View.GONE);
                        upUserHolder.upNumTxt.setVisibility(View.GONE);
                        upUserHolder.dividerView.setVisibility(View.GONE);
                    }
                }
                break;
            case 3: // comment
                // Converts the adapter position to a comment index; e.g. itemCount 5, position 5
                // becomes comment 0.
                super.onBindViewHolder(holder, position - itemCount);
                break;
        }
    }

    public void setImageClickListener(ItemClickListener<List<ImageInfo>> imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * itemCount is recomputed only when the new content has images; otherwise it keeps its current
     * value. No change is announced to the RecyclerView here.
     */
    public void setContent(TopicDetail content) {
        this.content = content;
        if (this.content != null && this.content.getImages() != null && !this.content.getImages().isEmpty()) {
            this.itemCount = this.content.getImages().size() + 3;
        }
    }

    public void updateHeader(TopicDetail content) {
        setContent(content);
        // Rebinds every header row from 0 to itemCount - 1 with the new content.
        notifyItemRangeChanged(0, itemCount);
    }

    public void onCommentsChanged(TopicDetail content) {
        setContent(content);
        // Only the comment-count row, the last header row, is rebound.
        notifyItemChanged(itemCount - 1);
    }

    public void insertItems(int position, int itemCount) {
        // position is a comment-list index; e.g. with itemCount 3, comment 0 is adapter position
        // 3.
        notifyItemRangeInserted(position + this.itemCount, itemCount);
    }
    
    public void onTopicUpdated(TopicDetail content) {
        setContent(content);
        // Only the up-users row, the second-to-last header row, is rebound.
        notifyItemChanged(itemCount - 2);
    }

    public void insertItem(int position) {
        insertItems(position, 1);
    }
    
    public void removeItem(int position) {
        // Offsets the comment index by the header rows, the same way insertItems does.
        notifyItemRemoved(position + this.itemCount);
    }
}
