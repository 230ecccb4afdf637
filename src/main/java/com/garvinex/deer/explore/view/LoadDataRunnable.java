/*
 * Runs the presenter's refresh once; ExploreFragment posts it to the refresh layout so the first
 * load starts after setup.
 */
package com.garvinex.deer.explore.view;

import com.garvinex.deer.explore.presenter.ExplorePresenter;

class LoadDataRunnable implements Runnable {

	final ExploreFragment fragment;

	LoadDataRunnable(ExploreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		((ExplorePresenter) fragment.getPresenter()).refresh();
	}
}
