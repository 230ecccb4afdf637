/*
 * Static pixel measurements of the default display. It gives width, a full height read with
 * version-specific APIs, the status bar height from the system dimen resource, and dp-to-pixel
 * conversion. getRealScreenHeight returns the larger and getMinScreenSize the smaller of the width
 * and full height, and getScreenAspectRatio divides the first by the second.
 */
package com.drarivo.share.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.garvinex.deer.util.AppContext;

import java.lang.reflect.Method;

public class ScreenUtils {

    /**
     * Compares the getMetrics width with the full height from getScreenHeight. For example, a
     * portrait screen 1080 wide and 1920 high returns 1080.
     */
    public static int getMinScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = getScreenHeight(context);
        return (width < height ? width : height);
    }

    /***
     * get width in pixel
     *
     * @param context activity
     * @return pixel
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /***
     * get height in pixel
     *
     * @param context activity
     * @return pixel
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getMetrics(dm);
        int height = dm.heightPixels;
        // Below 3.2 no full-height API is tried, so the getMetrics height is returned, which may
        // leave out the system bars.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) { // android 3.2
            return height;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR2) { // android 3.2
            // getRealHeight is looked up by reflection; if it is missing or the call fails, the
            // getMetrics height is kept.
            try {
                Method mt = display.getClass().getMethod("getRealHeight");
                height = (Integer) mt.invoke(display);
            } catch (Exception e) {
            }
            return height;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) { // android 4.2
            try {
                // Same reflective fallback as the branch above, using getRawHeight instead.
                Method mt = display.getClass().getMethod("getRawHeight");
                height = (Integer) mt.invoke(display);
            } catch (Exception e) {
            }
            return height;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { // android 4.2
            // getRealMetrics, available from API 17, replaces dm with the full physical size.
            display.getRealMetrics(dm);
            height = dm.heightPixels;
            return height;
        }
        return height;
    }

    public static int getStatusBarHeight() {
        return getStatusBarHeight(AppContext.getContext());
    }

    public static int getStatusBarHeight(Context context) {
        return getDimensionPixelSize(context, "status_bar_height");
    }

    private static int getDimensionPixelSize(Context context, String name) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when no such system dimen exists, and that case yields 0 pixels.
        int resId = res.getIdentifier(name, "dimen", "android");
        return resId > 0 ? res.getDimensionPixelSize(resId) : 0;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getRealScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getMetrics(dm);
        int width = getScreenWidth(context);
        // Starting from the width makes every branch return max(width, height). For example,
        // landscape 1920×1080 returns 1920, so the result is the longer side.
        int height = width;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) { // android 3.2
            height = dm.heightPixels > height ? dm.heightPixels : height;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR2) { // android 3.2
            try {
                Method mt = display.getClass().getMethod("getRealHeight");
                int rh = (Integer) mt.invoke(display);
                height = (rh > height) ? rh : height;
            } catch (Exception e) {
                // If reflection fails, the getMetrics height is compared with the width instead.
                height = dm.heightPixels > height ? dm.heightPixels : height;
            }
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) { // android 4.2
            try {
                Method mt = display.getClass().getMethod("getRawHeight");
                int rh = (Integer) mt.invoke(display);
                height = (rh > height) ? rh : height;
            } catch (Exception e) {
                height = dm.heightPixels > height ? dm.heightPixels : height;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { // android 4.2
            display.getRealMetrics(dm);
            height = (dm.heightPixels > height) ? dm.heightPixels : height;
        } else {
            height = dm.heightPixels > height ? dm.heightPixels : height;
        }
        return height;
    }

    /**
     * The ratio of the longer side to the shorter, so it is at least 1. For example, 1920/1080 ≈
     * 1.78 in either orientation.
     */
    public static float getScreenAspectRatio(Context context) {
        float screenheight = getRealScreenHeight(context);
        float screenwidth = getMinScreenSize(context);
        return screenheight / screenwidth;
    }
}
