package com.garvinex.deer.login.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced handler for the Weibo button, so taps in quick succession do not start two logins.
 */
class WeiboClickListener extends DebouncingOnClickListener {
  final com.garvinex.deer.login.view.LoginActivity$$ViewBinder binder;
  final com.garvinex.deer.login.view.LoginActivity activity;

  WeiboClickListener(com.garvinex.deer.login.view.LoginActivity$$ViewBinder binder, com.garvinex.deer.login.view.LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View p0) {
    activity.clickSinaWeiboLogin();
  }
}
