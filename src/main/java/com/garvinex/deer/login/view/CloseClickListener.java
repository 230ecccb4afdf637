package com.garvinex.deer.login.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced handler for the close button; it leaves RESULT_CANCELED and finishes the activity.
 */
class CloseClickListener extends DebouncingOnClickListener {
  final com.garvinex.deer.login.view.LoginActivity$$ViewBinder binder;
  final com.garvinex.deer.login.view.LoginActivity activity;

  CloseClickListener(com.garvinex.deer.login.view.LoginActivity$$ViewBinder binder, com.garvinex.deer.login.view.LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View p0) {
    activity.clickCloseLogin();
  }
}
