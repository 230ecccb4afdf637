/*
 * Runnable that asks the fragment's presenter to refresh. TopicsFragment posts it to the list
 * view, so the first load runs after initData returns and not inside it.
 */
package com.garvinex.deer.topics.view;

import com.garvinex.deer.topics.presenter.TopicsPresenter;

class FetchTopicsTask implements Runnable {

    final TopicsFragment fragment;

    FetchTopicsTask(TopicsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void run() {
        ((TopicsPresenter) fragment.getPresenter()).refresh();
    }
}
