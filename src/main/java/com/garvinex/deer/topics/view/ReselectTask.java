/*
 * Runnable that reruns the fragment's selection update. It is posted after a full data change, so
 * it runs on a later main-thread pass.
 */
package com.garvinex.deer.topics.view;

class ReselectTask implements Runnable {

    final TopicsFragment fragment;

    ReselectTask(TopicsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.updateSelectedHolder();
    }
}
