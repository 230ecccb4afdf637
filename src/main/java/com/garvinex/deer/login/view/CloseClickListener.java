/*
 * Click handler that LoginActivity$$ViewBinder binds to the close button. The debouncing base
 * class filters repeat taps before doClick calls LoginActivity.clickCloseLogin.
 */
package com.garvinex.deer.login.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;
  final LoginActivity activity;

  CloseClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.clickCloseLogin();
  }
}
