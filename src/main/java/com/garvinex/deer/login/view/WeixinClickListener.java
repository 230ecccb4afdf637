/*
 * Debounced click handler that the view binder attaches to the Wechat button; each accepted tap
 * calls LoginActivity.clickWeixinLogin.
 */
package com.garvinex.deer.login.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WeixinClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;
  final LoginActivity activity;

  WeixinClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.clickWeixinLogin();
  }
}
