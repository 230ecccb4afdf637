/*
 * Adapts a RecommendPopupMenu to View.OnClickListener: every click, from whatever view, goes to
 * the menu's onDeleteClicked. Instances come only from create.
 */
package com.garvinex.deer.personal.view;

import android.view.View;

final class ViewClickForwarder implements View.OnClickListener
{
	private final RecommendPopupMenu target;

	private ViewClickForwarder(final RecommendPopupMenu target)
	{
		this.target = target;
	}

	public static View.OnClickListener create(final RecommendPopupMenu target)
	{
		return new ViewClickForwarder(target);
	}

	@Override
	public void onClick(final View view)
	{
		target.onDeleteClicked(view);
	}
}
