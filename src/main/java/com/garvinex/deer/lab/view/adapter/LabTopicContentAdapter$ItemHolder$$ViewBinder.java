/*
 * Binds and releases the twenty-three views of one LabTopicContentAdapter content row. bind
 * resolves each id against the source view and casts it into the matching ItemHolder field. The
 * fields cover the card, the author block, the title and text, the image area, the counters, the
 * more button and three fixed comment rows plus the show-more link. unbind nulls the same fields.
 * The adapter writes to all of these fields in onBindViewHolder without null checks, so every one
 * must be set by bind before a row is bound.
 */
package com.garvinex.deer.lab.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.deer.R;

public class LabTopicContentAdapter$ItemHolder$$ViewBinder<T extends LabTopicContentAdapter.ItemHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * The item layout must contain all of these ids, each with a view compatible with its field's
     * type. A missing id or a wrong view class makes ButterKnife throw with an exception naming
     * the quoted field, so binding never finishes with a field left unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The card container; the adapter attaches its ContentClickListener here, so it must be a
        // clickable view.
        view = finder.findRequiredView(source, R.id.card_view, "field 'contentBox'");
        target.contentBox = finder.castView(view, R.id.card_view, "field 'contentBox'");
        // The avatar is bound separately from authorBox below, which is the container that takes
        // the author click listener.
        view = finder.findRequiredView(source, R.id.author_img_avatar, "field 'authorAvatarImg'");
        target.authorAvatarImg = finder.castView(view, R.id.author_img_avatar, "field " +
                "'authorAvatarImg'");
        view = finder.findRequiredView(source, R.id.rl_user_info, "field 'authorBox'");
        target.authorBox = finder.castView(view, R.id.rl_user_info, "field 'authorBox'");
        view = finder.findRequiredView(source, R.id.author_name, "field 'authorNameTxt'");
        target.authorNameTxt = finder.castView(view, R.id.author_name, "field 'authorNameTxt'");
        view = finder.findRequiredView(source, R.id.txt_like_num, "field 'likeNumTxt'");
        target.likeNumTxt = finder.castView(view, R.id.txt_like_num, "field 'likeNumTxt'");
        view = finder.findRequiredView(source, R.id.txt_title, "field 'titleTxt'");
        target.titleTxt = finder.castView(view, R.id.txt_title, "field 'titleTxt'");
        view = finder.findRequiredView(source, R.id.txt_content, "field 'contentTxt'");
        target.contentTxt = finder.castView(view, R.id.txt_content, "field 'contentTxt'");
        // Both image layouts are always bound: the big image is used for a single picture and the
        // two small ones for two or more. contentImageBox is the container the adapter hides when
        // an entry has no images.
        view = finder.findRequiredView(source, R.id.content_big_img, "field 'contentBigImg'");
        target.contentBigImg = finder.castView(view, R.id.content_big_img, "field " +
                "'contentBigImg'");
        view = finder.findRequiredView(source, R.id.content_img_box, "field 'contentImageBox'");
        target.contentImageBox = finder.castView(view, R.id.content_img_box, "field " +
                "'contentImageBox'");
        view = finder.findRequiredView(source, R.id.content_small_img_1, "field " +
                "'contentSmallImg1'");
        target.contentSmallImg1 = finder.castView(view, R.id.content_small_img_1, "field " +
                "'contentSmallImg1'");
        view = finder.findRequiredView(source, R.id.content_small_img_2, "field " +
                "'contentSmallImg2'");
        target.contentSmallImg2 = finder.castView(view, R.id.content_small_img_2, "field " +
                "'contentSmallImg2'");
        // The comment count and the more button sit outside the comment rows and are bound
        // whatever number of comments an entry has.
        view = finder.findRequiredView(source, R.id.txt_comment_num, "field 'commentNumTxt'");
        target.commentNumTxt = finder.castView(view, R.id.txt_comment_num, "field 'commentNumTxt'");
        view = finder.findRequiredView(source, R.id.btn_more, "field 'moreBtn'");
        target.moreBtn = finder.castView(view, R.id.btn_more, "field 'moreBtn'");
        // Comment rows 1 to 3 each bind an avatar, a name and a text. The show-more link is bound
        // between rows 1 and 2 but belongs to no row.
        view = finder.findRequiredView(source, R.id.img_avatar_1, "field 'commentUserAvatar1'");
        target.commentUserAvatar1 = finder.castView(view, R.id.img_avatar_1, "field " +
                "'commentUserAvatar1'");
        view = finder.findRequiredView(source, R.id.user_name_1, "field 'commentUserName1'");
        target.commentUserName1 = finder.castView(view, R.id.user_name_1, "field " +
                "'commentUserName1'");
        view = finder.findRequiredView(source, R.id.user_comment_1, "field 'commentTxt1'");
        target.commentTxt1 = finder.castView(view, R.id.user_comment_1, "field 'commentTxt1'");
        view = finder.findRequiredView(source, R.id.txt_show_comment, "field " +
                "'showMoreCommentTxt'");
        target.showMoreCommentTxt = finder.castView(view, R.id.txt_show_comment, "field " +
                "'showMoreCommentTxt'");
        view = finder.findRequiredView(source, R.id.img_avatar_2, "field 'commentUserAvatar2'");
        target.commentUserAvatar2 = finder.castView(view, R.id.img_avatar_2, "field " +
                "'commentUserAvatar2'");
        view = finder.findRequiredView(source, R.id.user_name_2, "field 'commentUserName2'");
        target.commentUserName2 = finder.castView(view, R.id.user_name_2, "field " +
                "'commentUserName2'");
        view = finder.findRequiredView(source, R.id.user_comment_2, "field 'commentTxt2'");
        target.commentTxt2 = finder.castView(view, R.id.user_comment_2, "field 'commentTxt2'");
        view = finder.findRequiredView(source, R.id.img_avatar_3, "field 'commentUserAvatar3'");
        target.commentUserAvatar3 = finder.castView(view, R.id.img_avatar_3, "field " +
                "'commentUserAvatar3'");
        view = finder.findRequiredView(source, R.id.user_name_3, "field 'commentUserName3'");
        target.commentUserName3 = finder.castView(view, R.id.user_name_3, "field " +
                "'commentUserName3'");
        view = finder.findRequiredView(source, R.id.user_comment_3, "field 'commentTxt3'");
        target.commentTxt3 = finder.castView(view, R.id.user_comment_3, "field 'commentTxt3'");
    }

    /**
     * Drops every reference taken in bind, in the same order, so the holder no longer points at
     * the inflated views.
     */
    @Override
    public void unbind(T target) {
        target.contentBox = null;
        target.authorAvatarImg = null;
        target.authorBox = null;
        target.authorNameTxt = null;
        target.likeNumTxt = null;
        target.titleTxt = null;
        target.contentTxt = null;
        target.contentBigImg = null;
        target.contentImageBox = null;
        target.contentSmallImg1 = null;
        target.contentSmallImg2 = null;
        target.commentNumTxt = null;
        target.moreBtn = null;
        target.commentUserAvatar1 = null;
        target.commentUserName1 = null;
        target.commentTxt1 = null;
        target.showMoreCommentTxt = null;
        target.commentUserAvatar2 = null;
        target.commentUserName2 = null;
        target.commentTxt2 = null;
        target.commentUserAvatar3 = null;
        target.commentUserName3 = null;
        target.commentTxt3 = null;
    }
}
