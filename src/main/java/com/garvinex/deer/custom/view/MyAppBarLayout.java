/*
 * Overrides the protected View.fitSystemWindows as public without changing its behaviour, so code
 * outside the view hierarchy can push insets into the app bar.
 */
package com.garvinex.deer.custom.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

/**
 * AppBarLayout whose fitSystemWindows can be called from other packages. It extends AppBarLayout
 * directly, because callers read AppBarLayout's private fields through getClass().getSuperclass().
 */
public class MyAppBarLayout extends AppBarLayout {

    public MyAppBarLayout(Context context) {
        super(context);
    }

    public MyAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean fitSystemWindows(Rect insets) {
        // Pure delegation: insets are handled exactly as in AppBarLayout.
        return super.fitSystemWindows(insets);
    }
}
