/*
 * Backs a RecyclerView showing one topic. Position 0 is a header with the topic's title, follower
 * and article counts, a follow button and the publish time of the first entry; each later position
 * shows one TopicDetail from the list, offset by one. onCreateViewHolder inflates the header or
 * item layout by view type, and each holder's fields are filled through ButterKnife in its
 * constructor. onBindViewHolder copies author, text, images and up to three comments into an item
 * row and attaches new click listener objects carrying the adapter, the entry and its position.
 * setTopic swaps the header's topic and rebinds only position 0.
 */
package com.garvinex.deer.lab.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.deer.R;
import com.garvinex.deer.image.ImageInfo;
import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.lab.view.LabRecommendPopup;
import com.garvinex.deer.topiccontent.model.TopicDetail;
import com.garvinex.deer.topics.model.Topic;
import com.garvinex.deer.util.DateFormatter;

import java.util.List;

public class LabTopicContentAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }

    /**
     * View type codes: 0 is returned only for position 0, and 1 for every other position.
     */
    private static int TYPE_HEADER = 0;
    private static int TYPE_ITEM = 1;
    /**
     * Entries shown below the header; list index i appears at adapter position i + 1.
     */
    private List<TopicDetail> items;
    private Context context;
    Topic topic;
    /**
     * Package-visible so listener classes such as ContentClickListener can read it from the
     * adapter; while it is null, ContentClickListener ignores the click.
     */
    LabTopicActionListener listener;
    LabRecommendPopup popup;

    public LabTopicContentAdapter(Context context, Topic topic,List<TopicDetail> items) {
        this.context = context;
        this.items = items;
        this.topic = topic;
        popup = new LabRecommendPopup(context);
    }

    /**
     * The extra row is the header, so an empty list still yields one row. Example: 3 entries give
     * 4 rows, at positions 0 to 3.
     */
    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0) ? TYPE_HEADER : TYPE_ITEM;
    }

    /**
     * Inflating with attachToRoot false lets RecyclerView add the row itself while the parent's
     * layout params still apply.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            view = LayoutInflater.from(context).inflate(R.layout.lab_topic_content_header, parent, false);
            return new HeaderHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.lab_topic_content_item, parent, false);
            return new ItemHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemHolder) {
            final ItemHolder holder = (ItemHolder) viewHolder;
            // Subtracts one for the header, so position 1 reads items.get(0).
            TopicDetail item = items.get(position - 1);

            holder.authorAvatarImg.setImageURI(Uri.parse(item.getAuthor().getAvatarUrl()));
            holder.authorNameTxt.setText(item.getAuthor().getUsername());

            // Appending "" turns the count into a String, so the setText(CharSequence) overload is
            // used rather than the one that treats an int as a resource id.
            holder.likeNumTxt.setText(item.getUpUserNum() + "");
            holder.contentTxt.setText(item.getContent());
            holder.titleTxt.setText(item.getTitle());


            holder.likeNumTxt.setSelected(item.isUped());

            // the last item also gets bottom padding
            int vPadding = holder.itemView.getPaddingTop();
            // The layout's top padding is reused as bottom padding only on the final row. Every
            // other row gets a bottom padding of 0 explicitly, so a recycled view that was once
            // last loses the extra space. Left and right are always forced to 0. Example: with 3
            // entries getItemCount() is 4, so only position 3 gets bottom padding.
            if (position == getItemCount() - 1) {
                holder.itemView.setPadding(0, vPadding, 0, vPadding);
            } else {
                holder.itemView.setPadding(0, vPadding, 0, 0);
            }

            //bind content
            List<ImageInfo> images = item.getImages();
            // Null and empty image lists both hide the image box. With two or more images only the
            // first two are shown, in the small views, and the big view is hidden; for example, 5
            // images show indexes 0 and 1. Each branch sets all three visibilities because the
            // holder may be recycled from a row that used the other layout.
            if (images != null && !images.isEmpty()) {
                holder.contentImageBox.setVisibility(View.VISIBLE);
                if (images.size() > 1) {
                    holder.contentBigImg.setVisibility(View.GONE);
                    holder.contentSmallImg1.setVisibility(View.VISIBLE);
                    holder.contentSmallImg2.setVisibility(View.VISIBLE);
                    holder.contentSmallImg1.setImageURI(images.get(0).getUri());
                    holder.contentSmallImg2.setImageURI(images.get(1).getUri());
                } else {
                    holder.contentBigImg.setVisibility(View.VISIBLE);
                    holder.contentSmallImg1.setVisibility(View.GONE);
                    holder.contentSmallImg2.setVisibility(View.GONE);
                    holder.contentBigImg.setImageURI(images.get(0).getUri());
                }
            } else {
                holder.contentImageBox.setVisibility(View.GONE);
            }

            List<CommentModel> comments = item.getComments();
            // Comments appear only when the list is non-empty and the count is positive; otherwise
            // the count text is blanked and all three rows are hidden. The count shown is
            // getCommentNum(), which may be larger than the list size.
            if (comments != null && !comments.isEmpty() && item.getCommentNum() > 0) {
                holder.commentNumTxt.setText(item.getCommentNum() + "");
                // Fills one row per comment, capped at three. For example, 4 comments fill rows 1
                // to 3 from indexes 0 to 2, and 2 comments fill rows 1 and 2 and hide row 3.
                if (comments.size() > 2) {
                    holder.setFirstCommentVisible(true);
                    holder.setSecondCommentVisible(true);
                    holder.setThirdCommentVisible(true);
                    holder.commentUserAvatar1.setImageURI(Uri.parse(comments.get(0).getAuthor().getAvatarUrl()));
                    holder.commentUserName1.setText(comments.get(0).getAuthor().getUsername());
                    holder.commentTxt1.setText(comments.get(0).getContent());
                    holder.commentUserAvatar2.setImageURI(Uri.parse(comments.get(1).getAuthor().getAvatarUrl()));
                    holder.commentUserName2.setText(comments.get(1).getAuthor().getUsername());
                    holder.commentTxt2.setText(comments.get(1).getContent());
                    holder.commentUserAvatar3.setImageURI(Uri.parse(comments.get(2).getAuthor().getAvatarUrl()));
                    holder.commentUserName3.setText(comments.get(2).getAuthor().getUsername());
                    holder.commentTxt3.setText(comments.get(2).getContent());
                } else if (comments.size() > 1) {
                    holder.setFirstCommentVisible(true);
                    holder.setSecondCommentVisible(true);
                    holder.setThirdCommentVisible(false);
                    holder.commentUserAvatar1.setImageURI(Uri.parse(comments.get(0).getAuthor().getAvatarUrl()));
                    holder.commentUserName1.setText(comments.get(0).getAuthor().getUsername());
                    holder.commentTxt1.setText(comments.get(0).getContent());
                    holder.commentUserAvatar2.setImageURI(Uri.parse(comments.get(1).getAuthor().getAvatarUrl()));
                    holder.commentUserName2.setText(comments.get(1).getAuthor().getUsername());
                    holder.commentTxt2.setText(comments.get(1).getContent());
                } else {
                    holder.setFirstCommentVisible(true);
                    holder.setSecondCommentVisible(false);
                    holder.setThirdCommentVisible(false);
                    holder.commentUserAvatar1.setImageURI(Uri.parse(comments.get(0).getAuthor().getAvatarUrl()));
                    holder.commentUserName1.setText(comments.get(0).getAuthor().getUsername());
                    holder.commentTxt1.setText(comments.get(0).getContent());
                }
                // This must come after the setXCommentVisible calls, because
                // setFirstCommentVisible(true) also shows showMoreCommentTxt. Here the link is
                // hidden again unless the count is above 3. Example: a count of 5 shows the link
                // with 5 formatted into show_all_comments, while a count of 3 hides it.
                if (item.getCommentNum() > 3) {
                    holder.showMoreCommentTxt.setVisibility(View.VISIBLE);
                    holder.showMoreCommentTxt.setText(context.getString(R.string.show_all_comments, item.getCommentNum()));
                } else {
                    holder.showMoreCommentTxt.setVisibility(View.GONE);
                }

            } else {
                holder.commentNumTxt.setText("");
                holder.setFirstCommentVisible(false);
                holder.setSecondCommentVisible(false);
                holder.setThirdCommentVisible(false);
            }

            bindCommentClicks(holder, item, position);

            // A new listener is created on every bind and captures this entry and this position;
            // the captured position is not updated if rows move without being rebound.
            holder.contentBox.setOnClickListener(new ContentClickListener(this, item, position));

            holder.showMoreCommentTxt.setOnClickListener(new ShowCommentsClickListener(this, item, position));

            holder.likeNumTxt.setOnClickListener(new LikeNumClickListener(this, item, position));

            holder.authorBox.setOnClickListener(new ItemUserClickListener(this, item, position));

            holder.commentNumTxt.setOnClickListener(new CommentNumClickListener(this, item, position));

            holder.moreBtn.setOnClickListener(new MoreClickListener(this, item, position));

        } else if (viewHolder instanceof HeaderHolder) {
            HeaderHolder holder = (HeaderHolder) viewHolder;
            holder.topicTitleTxt.setText(topic.getTitle());

            // followed_and_participation takes two format arguments: the follower count first,
            // then the article count.
            holder.followTxt.setText(context.getString(R.string.followed_and_participation,
                    topic.getFollowUserNum(), topic.getArticleNum()));

            // Each branch sets both the text and the background, so a recycled header never keeps
            // the other state. The selected state set below is the inverse of followed.
            if (topic.isFollowed()) {
                holder.followBtn.setText(context.getString(R.string.have_followed));
                holder.followBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_research_focus_black_selector));

            } else {
                holder.followBtn.setText(context.getString(R.string.follow));
                holder.followBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_research_focus_selector));
            }
            holder.followBtn.setSelected(!topic.isFollowed());


            // The publish time comes from items.get(0), the first entry in list order, and a null
            // or empty list hides the date box. The same timestamp is formatted twice, once as a
            // date and once as a time.
            if (items != null && !items.isEmpty()) {
                long lastPublishedAt = items.get(0).getPublishedAt();
                holder.publishDateBox.setVisibility(View.VISIBLE);
                holder.publishDateTxt.setText(DateFormatter.formatDate(lastPublishedAt));
                holder.publishTimeTxt.setText(DateFormatter.formatTime(lastPublishedAt));
            } else {
                holder.publishDateBox.setVisibility(View.GONE);
            }


            holder.followBtn.setOnClickListener(new TopicFollowClickListener(this, position));
        }
    }

    /**
     * Attaches listeners to all three comment rows whenever the list has at least one comment,
     * including rows that onBindViewHolder hid. Those rows are GONE and so receive no clicks. The
     * avatar and name listeners get the comments list, while the text listeners get only the
     * entry. Nothing is attached for a null or empty list.
     */
    private void bindCommentClicks(final ItemHolder holder, final TopicDetail item, int position) {
        final List<CommentModel> comments = item.getComments();
        if (comments != null && !comments.isEmpty()) {
            holder.commentUserAvatar1.setOnClickListener(new FirstCommentAvatarClickListener(this, comments, item, position));

            holder.commentUserName1.setOnClickListener(new FirstCommentNameClickListener(this, comments, item, position));

            holder.commentUserAvatar2.setOnClickListener(new SecondCommentAvatarClickListener(this,comments,item,position));

            holder.commentUserName2.setOnClickListener(new SecondCommentNameClickListener(this,comments,item,position));

            holder.commentUserAvatar3.setOnClickListener(new ThirdCommentAvatarClickListener(this,comments,item,position));

            holder.commentUserName3.setOnClickListener(new ThirdCommentNameClickListener(this,comments,item,position));


            holder.commentTxt1.setOnClickListener(new FirstCommentClickListener(this,item,position));

            holder.commentTxt2.setOnClickListener(new SecondCommentClickListener(this,item,position));

            holder.commentTxt3.setOnClickListener(new ThirdCommentClickListener(this,item,position));
        }
    }

    public void setListener(LabTopicActionListener listener) {
        this.listener = listener;
    }

    /**
     * notifyItemChanged(0) rebinds only the header; entry rows keep whatever they last showed.
     */
    public void setTopic(Topic topic) {
        this.topic = topic;
        notifyItemChanged(0);
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.topic_title)
        TextView topicTitleTxt;
        @Bind(R.id.followed_txt)
        TextView followTxt;
        @Bind(R.id.btn_follow)
        TextView followBtn;
        @Bind(R.id.publish_date_box)
        ViewGroup publishDateBox;
        @Bind(R.id.txt_publish_date)
        TextView publishDateTxt;
        @Bind(R.id.txt_publish_time)
        TextView publishTimeTxt;

        public HeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds one entry's views, including three fixed comment rows, each made of an avatar, a name
     * and a text.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.card_view)
        ViewGroup contentBox;
        @Bind(R.id.author_img_avatar)
        SimpleDraweeView authorAvatarImg;
        @Bind(R.id.rl_user_info)
        ViewGroup authorBox;
        @Bind(R.id.author_name)
        TextView authorNameTxt;
        @Bind(R.id.txt_like_num)
        TextView likeNumTxt;
        @Bind(R.id.txt_title)
        TextView titleTxt;
        @Bind(R.id.txt_content)
        TextView contentTxt;
        @Bind(R.id.content_big_img)
        SimpleDraweeView contentBigImg;
        @Bind(R.id.content_img_box)
        LinearLayout contentImageBox;
        @Bind(R.id.content_small_img_1)
        SimpleDraweeView contentSmallImg1;
        @Bind(R.id.content_small_img_2)
        SimpleDraweeView contentSmallImg2;
        @Bind(R.id.txt_comment_num)
        TextView commentNumTxt;
        @Bind(R.id.btn_more)
        ImageButton moreBtn;
        @Bind(R.id.img_avatar_1)
        SimpleDraweeView commentUserAvatar1;
        @Bind(R.id.user_name_1)
        TextView commentUserName1;
        @Bind(R.id.user_comment_1)
        TextView commentTxt1;
        @Bind(R.id.txt_show_comment)
        TextView showMoreCommentTxt;
        @Bind(R.id.img_avatar_2)
        SimpleDraweeView commentUserAvatar2;
        @Bind(R.id.user_name_2)
        TextView commentUserName2;
        @Bind(R.id.user_comment_2)
        TextView commentTxt2;
        @Bind(R.id.img_avatar_3)
        SimpleDraweeView commentUserAvatar3;
        @Bind(R.id.user_name_3)
        TextView commentUserName3;
        @Bind(R.id.user_comment_3)
        TextView commentTxt3;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Besides row 1, this also shows or hides showMoreCommentTxt, so a caller that wants a
         * particular link state must set it after this call.
         */
        public void setFirstCommentVisible(boolean visible) {
            commentUserAvatar1.setVisibility(visible ? View.VISIBLE : View.GONE);
            commentUserName1.setVisibility(visible ? View.VISIBLE : View.GONE);
            commentTxt1.setVisibility(visible ? View.VISIBLE : View.GONE);
            showMoreCommentTxt.setVisibility(visible ? View.VISIBLE : View.GONE);

        }

        public void setSecondCommentVisible(boolean visible) {
            commentUserAvatar2.setVisibility(visible ? View.VISIBLE : View.GONE);
            commentUserName2.setVisibility(visible ? View.VISIBLE : View.GONE);
            commentTxt2.setVisibility(visible ? View.VISIBLE : View.GONE);

        }

        public void setThirdCommentVisible(boolean visible) {
            commentUserAvatar3.setVisibility(visible ? View.VISIBLE : View.GONE);
            commentUserName3.setVisibility(visible ? View.VISIBLE : View.GONE);
            commentTxt3.setVisibility(visible ? View.VISIBLE : View.GONE);

        }
    }
}
