package com.garvinex.deer.lab.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.deer.R;

/**
 * Holds one topic detail row: author, title, content, up to two content images, and up to three
 * comment slots. Each slot is an avatar, a name and a text.
 */
class LabTopicContentAdapter$ItemHolder extends RecyclerView.ViewHolder {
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

        public LabTopicContentAdapter$ItemHolder(View view) {
            super(view);
            // Fills every @Bind field from the inflated view. It must run before onBindViewHolder
            // reads them.
            ButterKnife.bind(this, view);
        }

        /**
         * Besides slot one, this also shows or hides showMoreCommentTxt. Any caller that needs
         * that link in a different state must set it after this call.
         */
        public void setFirstCommentVisible(boolean visible) {
            commentUserAvatar1.setVisibility(visible ? View.VISIBLE : View.GONE);
            commentUserName1.setVisibility(visible ? View.VISIBLE : View.GONE);
            commentTxt1.setVisibility(visible ? View.VISIBLE : View.GONE);
            showMoreCommentTxt.setVisibility(visible ? View.VISIBLE : View.GONE);

        }

        /**
         * Toggles slot two only. It is used to hide the slot when fewer than two comments exist,
         * so its listeners reading index 1 are never reachable.
         */
        public void setSecondCommentVisible(boolean visible) {
            commentUserAvatar2.setVisibility(visible ? View.VISIBLE : View.GONE);
            commentUserName2.setVisibility(visible ? View.VISIBLE : View.GONE);
            commentTxt2.setVisibility(visible ? View.VISIBLE : View.GONE);

        }

        /**
         * Toggles slot three only. It is hidden when fewer than three comments exist.
         */
        public void setThirdCommentVisible(boolean visible) {
            commentUserAvatar3.setVisibility(visible ? View.VISIBLE : View.GONE);
            commentUserName3.setVisibility(visible ? View.VISIBLE : View.GONE);
            commentTxt3.setVisibility(visible ? View.VISIBLE : View.GONE);

        }
    }
