/*
 * Wraps a liked-articles refresh in a Runnable, so it can go wherever a Runnable is expected.
 */
package com.garvinex.deer.personal.view;

import com.garvinex.deer.personal.presenter.LikedArticlesPresenter;

class LikedReloadTask implements Runnable
{
	final LikedFragment fragment ;

	LikedReloadTask(LikedFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		((LikedArticlesPresenter) fragment.getPresenter()).refresh();
	}
}
