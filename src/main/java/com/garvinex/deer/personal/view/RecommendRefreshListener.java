/*
 * Handles a pull-to-refresh on this tab by casting the fragment's presenter to
 * PostedArticlesPresenter, not a recommend presenter, and asking it to refresh.
 */
package com.garvinex.deer.personal.view;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvinex.deer.personal.presenter.PostedArticlesPresenter;

class RecommendRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
	final RecommendFragment fragment;

	RecommendRefreshListener(RecommendFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onRefresh()
	{
		((PostedArticlesPresenter) fragment.getPresenter()).refresh();
	}
}
