/*
 * Runs the discover presenter's first refresh when posted; the fragment's loaded flag makes every
 * later run of it do nothing.
 */
package com.garvinex.deer.discover.view;

import com.garvinex.deer.discover.presenter.DiscoverPresenter;

/**
 * First load, once.
 */
class InitPostRunnable implements Runnable {
    final DiscoverFragment fragment;

    InitPostRunnable(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.loaded) {
            fragment.loaded = true;
            ((DiscoverPresenter) fragment.getPresenter()).refresh();
        }
    }
}
