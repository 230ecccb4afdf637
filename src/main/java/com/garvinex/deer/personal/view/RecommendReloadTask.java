/*
 * Wraps a PostedArticlesPresenter refresh in a Runnable, so it can go wherever a Runnable is
 * expected.
 */
package com.garvinex.deer.personal.view;

import com.garvinex.deer.personal.presenter.PostedArticlesPresenter;

class RecommendReloadTask implements Runnable
{
	final RecommendFragment fragment;

	RecommendReloadTask(RecommendFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		((PostedArticlesPresenter) fragment.getPresenter()).refresh();
	}
}
