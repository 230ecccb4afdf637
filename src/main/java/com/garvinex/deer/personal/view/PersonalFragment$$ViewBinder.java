/*
 * Binds and unbinds PersonalFragment's ten view fields for ButterKnife. bind looks up each view by
 * id in the source with findRequiredView, then castView converts it to the field's type; the
 * description string names the field in any failure message. unbind sets every field back to null,
 * so the fragment must not use these views after that.
 */
package com.garvinex.deer.personal.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.deer.R;

public class PersonalFragment$$ViewBinder<T extends PersonalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
    target.mCollapsingToolbarLayout = finder.castView(view, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabs, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.iv_user_avatar_bg, "field 'mUserAvatarBgIv'");
    target.mUserAvatarBgIv = finder.castView(view, R.id.iv_user_avatar_bg, "field 'mUserAvatarBgIv'");
    view = finder.findRequiredView(source, R.id.v_cover_mask, "field 'mCoverMaskView'");
    // The cover mask is declared as a plain View, so it is stored without a cast.
    target.mCoverMaskView = view;
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'mUserAvatarIv'");
    target.mUserAvatarIv = finder.castView(view, R.id.iv_user_avatar, "field 'mUserAvatarIv'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mUserNameTv'");
    target.mUserNameTv = finder.castView(view, R.id.tv_user_name, "field 'mUserNameTv'");
    view = finder.findRequiredView(source, R.id.tv_user_name_collapsed, "field 'mUserNameCollapsedTv'");
    target.mUserNameCollapsedTv = finder.castView(view, R.id.tv_user_name_collapsed, "field 'mUserNameCollapsedTv'");
    view = finder.findRequiredView(source, R.id.tv_user_des, "field 'mUserDesTv'");
    target.mUserDesTv = finder.castView(view, R.id.tv_user_des, "field 'mUserDesTv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the destroyed view hierarchy be collected; any later read of
    // these fields in the fragment gets null.
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mToolBar = null;
    target.mTabLayout = null;
    target.mUserAvatarBgIv = null;
    target.mCoverMaskView = null;
    target.mUserAvatarIv = null;
    target.mUserNameTv = null;
    target.mUserNameCollapsedTv = null;
    target.mUserDesTv = null;
  }
}
