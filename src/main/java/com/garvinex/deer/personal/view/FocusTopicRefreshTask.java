/*
 * Runnable that, when run, casts the given FocusTopicFragment's presenter to
 * FocusedTopicsPresenter and calls its refresh.
 */
package com.garvinex.deer.personal.view;

import com.garvinex.deer.personal.presenter.FocusedTopicsPresenter;

class FocusTopicRefreshTask implements Runnable {
  final FocusTopicFragment fragment;

  FocusTopicRefreshTask(FocusTopicFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    ((FocusedTopicsPresenter)fragment.getPresenter()).refresh();
  }
}
