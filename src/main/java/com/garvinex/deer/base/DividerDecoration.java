/*
 * Draws a divider drawable between the items of a linear RecyclerView and reserves room for it.
 * getItemOffsets leaves dividerSize pixels after each item: below it in vertical lists and to its
 * right in horizontal ones. onDraw then paints the drawable into that gap. In vertical mode, flags
 * add space and a divider before the first item and control the gap after the last item.
 * firstOffset and lastOffset can override the size of those end gaps.
 */
package com.garvinex.deer.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Reads the theme's listDivider drawable as the default divider.
     */
    private static final int[] ATTRS = new int[] { android.R.attr.listDivider };

    private Drawable divider;
    private int dividerSize;
    private int orientation;

    /**
     * drawFirst reserves space above adapter position 0 and draws a divider there. drawLast only
     * controls whether space is reserved after the last item. Both apply to vertical lists only.
     */
    private boolean drawFirst = false;
    private boolean drawLast = true;
    /**
     * Zero means the end gap uses dividerSize instead.
     */
    private int firstOffset;
    private int lastOffset;

    /**
     * Default divider will be used
     */
    public DividerDecoration(Context context, int orientation) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        // The intrinsic height also serves as the strip width in horizontal mode.
        if (divider != null)
            dividerSize = divider.getIntrinsicHeight();
        styledAttributes.recycle();

        setOrientation(orientation);
    }

    // 0 = horizontal, 1 = vertical
    public void setOrientation(int orientation) {
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With no divider nothing is painted, but getItemOffsets still reserves dividerSize.
        if (divider == null) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            final int childAdapterPosition = parent.getChildAdapterPosition(view);
            // Example with 5 items and dividerSize 2: item 0 gets top 0 (2 with drawFirst and no
            // firstOffset) and bottom 2. Items 1 to 3 get bottom 2. Item 4 gets bottom 2 only with
            // drawLast, otherwise 0. A single item takes this first branch, so it keeps bottom
            // dividerSize whatever drawLast is.
            if(childAdapterPosition == 0){
                int top = 0;
                if(drawFirst)
                    top = firstOffset == 0 ? dividerSize : firstOffset;
                outRect.set(0, top, 0, dividerSize);
            }else if(childAdapterPosition == state.getItemCount()-1){

                int bottom = 0;
                if(drawLast)
                    bottom = lastOffset == 0 ? dividerSize : lastOffset;

                outRect.set(0, 0, 0, bottom);
            }else {
                outRect.set(0, 0, 0, dividerSize);
            }
        } else {
            // Horizontal lists reserve dividerSize to the right of every item, with no special
            // handling for the first or last item.
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    public void setDivider(Drawable divider){
        this.divider = divider;
        // A drawable whose intrinsic height is zero or less, such as a plain color drawable, keeps
        // the current dividerSize, which setDividerSize then controls.
        if(this.divider.getIntrinsicHeight() > 0)
            this.dividerSize = this.divider.getIntrinsicHeight();
    }

    public void setDrawFirst(boolean drawFirst) {
        this.drawFirst = drawFirst;
    }

    public void setDrawLast(boolean drawLast) {
        this.drawLast = drawLast;
    }

    public void setDividerSize(int dividerSize) {
        this.dividerSize = dividerSize;
    }

    public void setFirstOffset(int firstOffset) {
        this.firstOffset = firstOffset;
    }

    public void setLastOffset(int lastOffset) {
        this.lastOffset = lastOffset;
    }

    /**
     * Strips span the list's padded width. Each child gets one starting at its bottom margin edge.
     * With drawFirst, the first child currently laid out also gets one ending at its top margin
     * edge.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            if(i == 0 && drawFirst){
                final int top = child.getTop() + params.topMargin;
                // The strip runs from top minus dividerSize down to top, filling the space
                // reserved above the first item.
                final int bottom = top  - dividerSize;
                divider.setBounds(left, bottom, right, top);
                divider.draw(c);
            }

            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Each child gets a strip dividerSize wide, starting at its right margin edge and spanning the
     * list's padded height.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
