/*
 * Debounced click handler that the view binder attaches to the Weibo button; each accepted tap
 * calls LoginActivity.clickSinaWeiboLogin.
 */
package com.garvinex.deer.login.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WeiboClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;
  final LoginActivity activity;

  WeiboClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.clickSinaWeiboLogin();
  }
}
