package com.garvinex.deer.personal.view;

import com.garvinex.deer.personal.presenter.FocusedTopicsPresenter;

/**
 * Asks the fragment's presenter to refresh. The cast throws if that presenter is not a
 * FocusedTopicsPresenter.
 */
class FocusTopicRefreshTask implements Runnable {
  final FocusTopicFragment presenterHolder;

  FocusTopicRefreshTask(FocusTopicFragment presenterHolder) {
    this.presenterHolder = presenterHolder;
  }

  @Override
  public void run() {
    ((FocusedTopicsPresenter)presenterHolder.getPresenter()).refresh();
  }
}
