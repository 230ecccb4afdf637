/*
 * Asks the framework to dispatch window insets to the fragment's view again.
 */
package com.garvinex.deer.discover.view;

import android.support.v4.view.ViewCompat;

/**
 * Runs once the window is attached, so the page gets the window insets.
 */
class InitDecorRunnable implements Runnable {
    final DiscoverFragment fragment;

    InitDecorRunnable(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The fragment's view may already be gone when this runs, and then there is nothing to
        // apply insets to.
        if (fragment.getView() != null) {
            ViewCompat.requestApplyInsets(fragment.getView());
        }
    }
}
