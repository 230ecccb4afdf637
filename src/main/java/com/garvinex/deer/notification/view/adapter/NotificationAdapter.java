/*
 * Fills a RecyclerView with notification messages. onCreateViewHolder inflates notification_item
 * into a NotificationViewHolder. onBindViewHolder reads the message at that position and sets the
 * unread dot, avatar, time and an optional scaled cover. The message's type string then decides
 * which text rows show and what they say. Each bound row gets one ItemClickListener on both the
 * row and the avatar, and that listener calls whatever was passed to setListener.
 */
package com.garvinex.deer.notification.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvinex.autolayout.utils.AutoUtils;
import com.garvinex.deer.R;
import com.garvinex.deer.util.QiniuUtils;
import com.garvinex.deer.notification.model.NotificationMessage;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * The list is kept by reference; getItemCount and binding read it live, so changes show up
     * once the caller notifies the adapter.
     */
    private List<NotificationMessage> notifications;
    /**
     * Longest side of the cover thumbnail in pixels: the notification_cover_size dimension passed
     * through AutoUtils.scaleValue, computed once in the constructor.
     */
    private int coverSize;

    /**
     * Package-visible so ItemClickListener can read it when a click happens; while it is null,
     * clicks do nothing.
     */
    com.garvinex.deer.base.ItemClickListener<NotificationMessage> listener;

    public NotificationAdapter(Context context, List<NotificationMessage> notifications) {
        this.context = context;
        this.notifications = notifications;
        coverSize = AutoUtils.scaleValue(context.getResources().getDimensionPixelOffset(R.dimen.notification_cover_size));
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent for layout params but not attached (false), because
        // RecyclerView attaches item views itself.
        return new NotificationViewHolder(LayoutInflater.from(context).inflate(
                R.layout.notification_item
                , viewGroup
                , false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        NotificationMessage notification = notifications.get(position);

        // The cast holds because onCreateViewHolder only ever creates NotificationViewHolder.
        NotificationViewHolder notificationViewHolder = (NotificationViewHolder) viewHolder;

        // INVISIBLE rather than GONE keeps the dot's space, so read and unread rows line up.
        notificationViewHolder.statusView.setVisibility(notification.isRead() ? View.INVISIBLE : View.VISIBLE);

        // Rows are recycled, so the avatar is cleared when there is no source user instead of
        // keeping the previous row's picture.
        if (notification.getSourceUser() != null) {
            notificationViewHolder.userAvatarIv.setImageURI(Uri.parse(notification.getSourceUser().getAvatarUrl()));
        } else {
            notificationViewHolder.userAvatarIv.setImageURI(null);
        }
        notificationViewHolder.timeTxt.setText(notification.getTime());

        if (notification.getArticle() != null && notification.getArticle().getCover() != null) {
            // Visibility is only changed when it differs from the wanted state.
            if (notificationViewHolder.coverImg.getVisibility() != View.VISIBLE) {
                notificationViewHolder.coverImg.setVisibility(View.VISIBLE);
            }
            int originWidth = notification.getArticle().getCover().getWidth();
            int originHeight = notification.getArticle().getCover().getHeight();
            // Fit the cover into coverSize while keeping its aspect ratio
            int width;
            // Example with coverSize 100: an 800x400 cover gets width 100 and height 100 / 2 = 50;
            // a 400x800 cover gets width 100 / 800 * 400 = 50 and height 50 / 0.5 = 100.
            if(originWidth >= originHeight) {
                width = coverSize;
            } else {
                width = (int)(coverSize / (float)originHeight * originWidth);
            }
            // The height is derived from the width through this ratio, so both sides keep the
            // source proportions.
            float ratio = (float)originWidth / (float)originHeight;

            // The cover's URI string and the fitted size go to QiniuUtils.getQiniuThumbnail, and
            // the image view loads its result.
            notificationViewHolder.coverImg
                    .setImageURI(QiniuUtils.getQiniuThumbnail(notification.getArticle().getCover().getUri().toString(), width, (int)(width / ratio)));
        } else {
            if (notificationViewHolder.coverImg.getVisibility() != View.GONE){
                notificationViewHolder.coverImg.setVisibility(View.GONE);
            }
        }

        // The type string decides which of replyToTxt, notificationContent and fromTopicTxt show.
        // Each of the four branches sets all three, because recycled rows keep the visibility of
        // their last binding.
        if (notification.getType().equals("up_article")) {
            notificationViewHolder.replyToTxt.setVisibility(View.GONE);
            notificationViewHolder.notificationContent.setVisibility(View.GONE);
            notificationViewHolder.fromTopicTxt.setVisibility(View.GONE);
            // The string resource is formatted with the username and parsed with Html.fromHtml, so
            // markup in the resource renders as styled text.
            notificationViewHolder.userNameTxt.setText(Html.fromHtml(context.getString(R.string.notification_up_article, notification.getSourceUser().getUsername())));

        } else if (notification.getType().equals("comment_article")) {
            notificationViewHolder.replyToTxt.setVisibility(View.GONE);
            notificationViewHolder.notificationContent.setVisibility(View.VISIBLE);
            notificationViewHolder.fromTopicTxt.setVisibility(View.GONE);

            notificationViewHolder.userNameTxt.setText(Html.fromHtml(context.getString(R.string.notification_comment_article, notification.getSourceUser().getUsername())));

            if (notification.getComment() != null) {
                notificationViewHolder.notificationContent.setText(notification.getComment().getContent());
            }

        } else if (notification.getType().equals("reply_comment")) {

            notificationViewHolder.replyToTxt.setVisibility(View.VISIBLE);
            notificationViewHolder.notificationContent.setVisibility(View.VISIBLE);
            notificationViewHolder.fromTopicTxt.setVisibility(View.GONE);
            notificationViewHolder.userNameTxt.setText(Html.fromHtml(context.getString(R.string.notification_reply_comment, notification.getSourceUser().getUsername())));

            // Both texts are cleared first, so a reply without a comment or parent comment shows
            // nothing left over from a recycled row.
            notificationViewHolder.replyToTxt.setText(null);
            notificationViewHolder.notificationContent.setText(null);
            if (notification.getComment() != null) {
                if (notification.getComment().getParentComment() != null) {
                    notificationViewHolder.replyToTxt.setText(notification.getComment().getParentComment().getContent());
                }
                notificationViewHolder.notificationContent.setText(notification.getComment().getContent());
            }
        } else if (notification.getType().equals("system")) {
            notificationViewHolder.fromTopicTxt.setVisibility(View.GONE);
            notificationViewHolder.replyToTxt.setVisibility(View.GONE);
            notificationViewHolder.notificationContent.setVisibility(View.VISIBLE);
            notificationViewHolder.notificationContent.setText(notification.getContent());
            // System messages may have no source user; here the username falls back to an empty
            // string.
            notificationViewHolder.userNameTxt.setText(Html.fromHtml(context.getResources().getString(R.string.notification_user_name, notification.getSourceUser() != null ? notification.getSourceUser().getUsername() : "")));
        }


        // One listener instance serves both the row and the avatar, so both report the same
        // message and position.
        ItemClickListener itemClickListener = new ItemClickListener(this, notification, position);
        notificationViewHolder.item.setOnClickListener(itemClickListener);
        notificationViewHolder.userAvatarIv.setOnClickListener(itemClickListener);

    }

    public void setListener(com.garvinex.deer.base.ItemClickListener<NotificationMessage> listener) {
        this.listener = listener;
    }

}
