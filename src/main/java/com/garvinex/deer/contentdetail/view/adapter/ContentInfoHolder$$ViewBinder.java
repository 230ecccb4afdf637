/*
 * Butter Knife binder for ContentInfoHolder. It looks up six views by id, including the user-info
 * area, avatar, name, title, description and link, and assigns them to the holder. It uses
 * findRequiredView, so a missing id fails with a message naming the field. unbind nulls all six
 * references.
 */
package com.garvinex.deer.contentdetail.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.deer.R;

public class ContentInfoHolder$$ViewBinder<T extends ContentInfoHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_user_info, "field 'userInfoLL'");
    // userInfoLL is declared as a plain View, so no castView step is needed.
    target.userInfoLL = view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'avatarImg'");
    target.avatarImg = finder.castView(view, R.id.img_avatar, "field 'avatarImg'");
    view = finder.findRequiredView(source, R.id.txt_user_name, "field 'userNameTxt'");
    target.userNameTxt = finder.castView(view, R.id.txt_user_name, "field 'userNameTxt'");
    view = finder.findRequiredView(source, R.id.txt_content_title, "field 'contentTitleTxt'");
    target.contentTitleTxt = finder.castView(view, R.id.txt_content_title, "field 'contentTitleTxt'");
    view = finder.findRequiredView(source, R.id.txt_content_des, "field 'contentDesTxt'");
    target.contentDesTxt = finder.castView(view, R.id.txt_content_des, "field 'contentDesTxt'");
    view = finder.findRequiredView(source, R.id.txt_link, "field 'linkTxt'");
    target.linkTxt = finder.castView(view, R.id.txt_link, "field 'linkTxt'");
  }

  @Override public void unbind(T target) {
    target.userInfoLL = null;
    target.avatarImg = null;
    target.userNameTxt = null;
    target.contentTitleTxt = null;
    target.contentDesTxt = null;
    target.linkTxt = null;
  }
}
