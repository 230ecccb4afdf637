package com.garvinex.deer.util;

import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;

/**
 * 全局上下文
 */
public class AppContext {

    /**
     * Null until setApplication is called; every getter below fails if used before then.
     */
    private static Application application;

    public static Context getContext() {
        return application;
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getActionBarHeight() {
        int[] abSzAttr = new int[] { android.R.attr.actionBarSize };
        TypedArray a = getContext().obtainStyledAttributes(abSzAttr);
        // Pixel size from the theme, 0 if the attribute is not set. The TypedArray is recycled
        // after reading.
        int actionBarSize = (int) a.getDimension(0, 0f);
        a.recycle();
        return actionBarSize;
    }

    /**
     * Y of the line the topics feed snaps its cards to: just below the toolbar that floats over
     * the list, so one action bar height.
     */
    public static int getTopOffset() {
        return getActionBarHeight();
    }
}
