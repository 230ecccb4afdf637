/*
 * Handles a pull-to-refresh on the followed-topics tab by casting the fragment's current presenter
 * to FocusedTopicsPresenter and asking it to refresh.
 */
package com.garvinex.deer.personal.view;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvinex.deer.personal.presenter.FocusedTopicsPresenter;

class FocusRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
	final FocusTopicFragment fragment;

	FocusRefreshListener(FocusTopicFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onRefresh()
	{
		((FocusedTopicsPresenter) fragment.getPresenter()).refresh();
	}
}
