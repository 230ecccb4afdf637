/*
 * Gives every grid item the fragment's horizontal margin on both sides and its top margin above,
 * with no bottom offset. The values are read at each layout, so neighbouring columns sit 2 ×
 * horizontalMargin apart.
 */
package com.garvinex.deer.explore.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ExploreItemDecoration extends RecyclerView.ItemDecoration {

    final ExploreFragment fragment;

    ExploreItemDecoration(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = fragment.horizontalMargin;
        outRect.right = fragment.horizontalMargin;
        outRect.top = fragment.topMargin;
    }

}
