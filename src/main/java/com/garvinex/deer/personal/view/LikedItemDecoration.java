/*
 * Spaces each row of the liked list using margins read from the fragment on every layout pass.
 */
package com.garvinex.deer.personal.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class LikedItemDecoration extends RecyclerView.ItemDecoration
{
	final LikedFragment fragment;

	LikedItemDecoration(LikedFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void getItemOffsets(Rect rect, View view, RecyclerView rv, RecyclerView.State state)
	{
		super.getItemOffsets(rect, view, rv, state);
		// Both sides get the same horizontal margin and only the top gets a gap; the bottom keeps
		// the zero set by the superclass call.
		rect.left = fragment.itemMarginHorizontal;
		rect.right = fragment.itemMarginHorizontal;
		rect.top = fragment.itemMarginTop;
	}
	
}
