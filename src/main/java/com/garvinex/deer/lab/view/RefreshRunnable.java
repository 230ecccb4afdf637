/*
 * Loads the next page of articles through the fragment's presenter; the fragment posts it once to
 * the refresh layout in initData.
 */
package com.garvinex.deer.lab.view;

import com.garvinex.deer.lab.topiccontent.LabTopicContentPresenter;

class RefreshRunnable implements Runnable {

    final LastLabTopicContentFragment fragment;

    RefreshRunnable(LastLabTopicContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ((LabTopicContentPresenter) fragment.getPresenter()).loadNextPage();
    }
}
