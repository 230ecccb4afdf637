/*
 * Row holder for the notification list. Its nine package-visible fields are filled from the item
 * view by ButterKnife.bind in the constructor, through NotificationViewHolder$$ViewBinder, and
 * NotificationAdapter reads them when binding.
 */
package com.garvinex.deer.notification.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.deer.R;

class NotificationViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.v_item) View item;
    @Bind(R.id.v_status) View statusView;
    @Bind(R.id.iv_user_avatar) SimpleDraweeView userAvatarIv;
    @Bind(R.id.iv_cover) SimpleDraweeView coverImg;
    @Bind(R.id.txt_user_name) TextView userNameTxt;
    @Bind(R.id.txt_reply_to) TextView replyToTxt;
    @Bind(R.id.txt_notification_content) TextView notificationContent;
    @Bind(R.id.txt_time) TextView timeTxt;
    @Bind(R.id.txt_from_topic) TextView fromTopicTxt;

    public NotificationViewHolder(View itemView) {
        super(itemView);
        // Binding runs once per holder, so recycled rows reuse the same view references.
        ButterKnife.bind(this, itemView);
    }
}
