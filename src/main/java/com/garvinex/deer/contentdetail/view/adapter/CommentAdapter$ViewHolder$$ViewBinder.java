/*
 * Fills and clears the six view fields of CommentAdapter.ViewHolder. bind looks each view up by id
 * in the row and casts it to the field's type, and unbind sets every field back to null.
 * ButterKnife.bind in the holder's constructor relies on this class.
 */
package com.garvinex.deer.contentdetail.view.adapter;

import butterknife.ButterKnife;

import com.garvinex.deer.R;

public class CommentAdapter$ViewHolder$$ViewBinder<T extends CommentAdapter.ViewHolder> implements
        ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the given field description when the id is not found in the
        // row, so the row layout must contain every id bound here.
        target.commentItemView = finder.findRequiredView(source,
                R.id.v_comment_item, "field 'commentItemView'");
        // castView converts the found view to the target field's type, for example the avatar view
        // to SimpleDraweeView.
        target.userAvatarIv = finder.castView(
                finder.findRequiredView(source, R.id.iv_user_avatar,
                        "field 'userAvatarIv'"), R.id.iv_user_avatar,
                "field 'userAvatarIv'");
        target.userNameTxt = finder.castView(
                finder.findRequiredView(source, R.id.txt_user_name,
                        "field 'userNameTxt'"), R.id.txt_user_name,
                "field 'userNameTxt'");
        target.replyToTxt = finder.castView(
                finder.findRequiredView(source, R.id.txt_reply_to,
                        "field 'replyToTxt'"), R.id.txt_reply_to,
                "field 'replyToTxt'");
        target.commentContentTxt = finder.castView(
                finder.findRequiredView(source, R.id.txt_comment_content,
                        "field 'commentContentTxt'"), R.id.txt_comment_content,
                "field 'commentContentTxt'");
        target.commentTimeTxt = finder.castView(
                finder.findRequiredView(source, R.id.txt_comment_time,
                        "field 'commentTimeTxt'"), R.id.txt_comment_time,
                "field 'commentTimeTxt'");
    }

    @Override
    public void unbind(T target) {
        // After unbinding, the holder keeps no references to the row's views.
        target.commentItemView = null;
        target.userAvatarIv = null;
        target.userNameTxt = null;
        target.replyToTxt = null;
        target.commentContentTxt = null;
        target.commentTimeTxt = null;
    }
}
