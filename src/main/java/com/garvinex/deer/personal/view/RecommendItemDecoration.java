/*
 * Spaces each row of this tab's list using margins read from the fragment on every layout pass.
 */
package com.garvinex.deer.personal.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class RecommendItemDecoration extends RecyclerView.ItemDecoration
{
	final RecommendFragment fragment;

	RecommendItemDecoration(RecommendFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView rv, RecyclerView.State state)
	{
		super.getItemOffsets(outRect, view, rv, state);
		// Both sides get the same horizontal margin and only the top gets a gap; the bottom keeps
		// the zero set by the superclass call.
		outRect.left = fragment.horizontalMargin;
		outRect.right = fragment.horizontalMargin;
		outRect.top = fragment.topMargin;
	}
}
