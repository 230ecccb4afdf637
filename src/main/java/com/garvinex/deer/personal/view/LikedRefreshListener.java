/*
 * Handles a pull-to-refresh on the liked tab by casting the fragment's presenter to
 * LikedArticlesPresenter and asking it to refresh.
 */
package com.garvinex.deer.personal.view;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvinex.deer.personal.presenter.LikedArticlesPresenter;

class LikedRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
	final LikedFragment fragment;

	LikedRefreshListener(LikedFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onRefresh()
	{
		((LikedArticlesPresenter) fragment.getPresenter()).refresh();
	}
}
