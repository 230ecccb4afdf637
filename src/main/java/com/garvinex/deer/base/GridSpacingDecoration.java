/*
 * Spaces the items of a RecyclerView grid. getItemOffsets asks the layout manager for the span
 * count and orientation and finds the item's column from its adapter position. It then splits the
 * cross-axis spacing between neighbouring columns so every column gives up the same width. Along
 * the main axis it adds spacing before every row after the first. Flags can add spacing before the
 * first row and after the last row. setSpacing sets the vertical and horizontal spacing to the
 * same value.
 */
package com.garvinex.deer.base;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.garvinex.deer.util.LogUtil;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int verticalSpacing;
    private int horizontalSpacing;
    private boolean includeTopEdge = false;
    private boolean includeBottomEdge = false;
    /**
     * When true, the outer edges are padded as well as the gaps between items.
     */
    private boolean reverse;

    public GridSpacingDecoration(int spacing) {
        setSpacing(spacing);
    }

    public void setIncludeTopEdge(boolean includeEdge) {
        this.includeTopEdge = includeEdge;
    }

    /**
     * Gives -1 when the layout manager is neither GridLayoutManager nor StaggeredGridLayoutManager.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return -1;
    }

    /**
     * For GridLayoutManager, the last row is the remainder, or a full span when the count divides evenly. With 7
     * items and span 3 only position 6 counts; with 6 items, positions 3 to 5. For StaggeredGridLayoutManager in the other
     * orientation, each position ending a span counts.
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int remainder = childCount % spanCount;
            childCount = childCount - (remainder != 0 ? remainder : spanCount);
            if (pos >= childCount)
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // Vertical staggered grids cut off the remainder. With 7 items and span 3 the
                // cutoff is 6, so only position 6 counts. With 6 items the cutoff is also 6, so no
                // position counts.
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)
                    return true;
            } else {
                if ((pos + 1) % spanCount == 0)
                    return true;
            }
        }
        return false;
    }

    // vertical when the layout manager is unknown
    private int getOrientation(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getOrientation();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getOrientation();
        }
        return OrientationHelper.VERTICAL;
    }

    public void setSpacing(int spacing) {
        this.verticalSpacing = spacing;
        this.horizontalSpacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int pos = parent.getChildAdapterPosition(view);
        final int spanCount = getSpanCount(parent);
        // Column is pos modulo spanCount, which assumes every item fills exactly one span.
        final int column = pos % spanCount;

        final int orientation = getOrientation(parent);
        if (orientation == OrientationHelper.VERTICAL) {
            if (reverse) {
                // Reverse mode pads the outer edges too. With spacing 30 and 3 columns: column 0
                // gets left 30, right 10; column 1 left 20, right 20; column 2 left 10, right 30.
                // That gives 30 at each edge and between columns. Every row gets bottom spacing
                // and the first row also gets top spacing.
                outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
                outRect.right = (column + 1) * horizontalSpacing / spanCount;
                if (pos < spanCount)
                    outRect.top = verticalSpacing;
                outRect.bottom = verticalSpacing;
            } else {
                // Example with spacing 30 and 3 columns: column 0 gets left 0, right 20; column 1
                // left 10, right 10; column 2 left 20, right 0. Each item gives up 20, and each
                // gap between columns adds up to 30.
                outRect.left = column * horizontalSpacing / spanCount;
                outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
                if (includeTopEdge){
                    if (pos < spanCount)
                        outRect.top = verticalSpacing;
                }

                if (includeBottomEdge) {
                    // The last-row check uses the adapter's total item count, not only the
                    // children laid out.
                    if (isLastRow(parent, pos, spanCount, parent.getAdapter().getItemCount()))
                        outRect.bottom = verticalSpacing;
                }

                // Every row after the first gets spacing above it, so the grid's top edge stays at
                // zero unless includeTopEdge is set.
                if (pos >= spanCount)
                    outRect.top = verticalSpacing;
            }
        } else {
            if (reverse) {
                outRect.top = verticalSpacing - column * verticalSpacing / spanCount;
                outRect.bottom = (column + 1) * verticalSpacing / spanCount;
                if (pos < spanCount)
                    outRect.left = horizontalSpacing;
                outRect.right = horizontalSpacing;
            } else {
                // Horizontal grids split verticalSpacing across their spans, which run top to
                // bottom, with the same arithmetic as the columns above.
                outRect.top = column * verticalSpacing / spanCount;
                outRect.bottom = verticalSpacing - (column + 1) * verticalSpacing / spanCount;

                if (includeTopEdge) {
                    if (pos < spanCount)
                        outRect.left = verticalSpacing;
                }

                if (includeBottomEdge) {
                    if (isLastRow(parent, pos, spanCount, parent.getAdapter().getItemCount())) {
                        LogUtil.log("pos:"+pos);
                        outRect.right = verticalSpacing;
                    }
                }

                // Each column after the first gets horizontalSpacing on its left side.
                if (pos >= spanCount)
                    outRect.left = horizontalSpacing;

            }
        }
    }

}
