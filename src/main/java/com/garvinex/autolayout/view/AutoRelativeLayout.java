/*
 * RelativeLayout with no added behaviour that only forwards its constructors; having no
 * single-argument constructor, it is built from XML attributes.
 */
package com.garvinex.autolayout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout base for layouts that scale their own design-pixel sizes with AutoUtils.
 */
public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
