/*
 * Assigns the five views of a ContentInfoHolder's author-and-description row, in field order, and
 * unbind drops all five references. The adapter later fills these views and attaches click
 * listeners to the link text and the user-info area.
 */
package com.garvinex.deer.contentdetail.view.adapter;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.deer.R;

public class ContentCommentAdapter$ContentInfoHolder$$ViewBinder<T extends ContentCommentAdapter.ContentInfoHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // userInfoLL is declared as a plain View in the holder, so the found view is assigned
        // without the castView step the other four fields take.
        target.userInfoLL = finder.findRequiredView(source, R.id.ll_user_info, "field 'userInfoLL'");
        target.avatarImg = finder.castView(finder.findRequiredView(source, R.id.img_avatar, "field 'avatarImg'"), R.id.img_avatar, "field 'avatarImg'");
        target.userNameTxt = finder.castView(finder.findRequiredView(source, R.id.txt_user_name, "field 'userNameTxt'"), R.id.txt_user_name, "field 'userNameTxt'");
        target.contentDesTxt = finder.castView(finder.findRequiredView(source, R.id.txt_content_des, "field 'contentDesTxt'"), R.id.txt_content_des, "field 'contentDesTxt'");
        target.linkTxt = finder.castView(finder.findRequiredView(source, R.id.txt_link, "field 'linkTxt'"), R.id.txt_link, "field 'linkTxt'");
    }

    @Override
    public void unbind(T target) {
        // After unbind every field is null, so touching this holder's views before another bind
        // would hit null references.
        target.userInfoLL = null;
        target.avatarImg = null;
        target.userNameTxt = null;
        target.contentDesTxt = null;
        target.linkTxt = null;
    }
}
