/*
 * Margin-based params for the wrapping layout, where the gaps between children are stored as the
 * right and bottom margins.
 */
package com.garvinex.deer.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Layout params for AutoWrapLinearLayout: a child keeps its own size and leaves hGap pixels to its
 * right and vGap pixels below it.
 */
public class AutoWrapLayoutParams extends ViewGroup.MarginLayoutParams {

    public AutoWrapLayoutParams(int hGap, int vGap) {
        super(WRAP_CONTENT, WRAP_CONTENT);
        rightMargin = hGap;
        bottomMargin = vGap;
    }

    /**
     * Reads the child's margins from its XML attributes, so gaps can also be set in layouts.
     */
    public AutoWrapLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overload resolution picks the ViewGroup.LayoutParams constructor, which copies only width
     * and height; all margins start at zero.
     */
    public AutoWrapLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
