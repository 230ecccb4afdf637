/*
 * Lets a ViewPager's page-settle animation use a chosen interpolator by swapping the pager's
 * internal Scroller through reflection.
 */
package com.drarivo.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * ViewPager whose page-settle animation uses a given interpolator.
 */
public class ZMViewPager extends ViewPager {

    public ZMViewPager(Context context) {
        super(context);
    }

    public ZMViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces ViewPager's private scroller with one using the interpolator.
     */
    public void setScrollerInterpolator(Interpolator interpolator) {
        try {
            // Reads the private field declared by the support ViewPager class itself, so the
            // lookup does not depend on this subclass.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            // The new Scroller keeps the default durations; only the easing curve changes, and
            // only for settles started after this call.
            field.set(this, new Scroller(getContext(), interpolator));
        } catch (NoSuchFieldException e) {
            // Both reflection failures become an unchecked exception, so callers need no try
            // block.
            throw new IllegalStateException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
