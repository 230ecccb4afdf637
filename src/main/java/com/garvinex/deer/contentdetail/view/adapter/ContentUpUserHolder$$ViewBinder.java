/*
 * Butter Knife binder for ContentUpUserHolder. It finds the divider, the up-count text and the
 * three avatar rows by id and assigns them to the holder. Each lookup is required, so a missing id
 * fails with a message naming the field. unbind clears all five fields.
 */
package com.garvinex.deer.contentdetail.view.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.deer.R;

public class ContentUpUserHolder$$ViewBinder<T extends ContentUpUserHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_divider, "field 'dividerView'");
    // dividerView is a plain View field, so it is assigned without a cast.
    target.dividerView = view;
    view = finder.findRequiredView(source, R.id.txt_up_num, "field 'upNumTxt'");
    target.upNumTxt = finder.castView(view, R.id.txt_up_num, "field 'upNumTxt'");
    view = finder.findRequiredView(source, R.id.ll_up_users_top, "field 'upUsersTopLL'");
    target.upUsersTopLL = finder.castView(view, R.id.ll_up_users_top, "field 'upUsersTopLL'");
    view = finder.findRequiredView(source, R.id.ll_up_users_middle, "field 'upUsersMiddleLL'");
    target.upUsersMiddleLL = finder.castView(view, R.id.ll_up_users_middle, "field 'upUsersMiddleLL'");
    view = finder.findRequiredView(source, R.id.ll_up_users_bottom, "field 'upUsersBottomLL'");
    target.upUsersBottomLL = finder.castView(view, R.id.ll_up_users_bottom, "field 'upUsersBottomLL'");
  }

  @Override public void unbind(T target) {
    target.dividerView = null;
    target.upNumTxt = null;
    target.upUsersTopLL = null;
    target.upUsersMiddleLL = null;
    target.upUsersBottomLL = null;
  }
}
