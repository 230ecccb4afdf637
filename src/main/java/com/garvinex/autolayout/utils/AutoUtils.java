/*
 * Converts design-pixel values into screen pixels in proportion to the screen width from
 * AppContext, and applies that conversion to a view's size, margins and padding.
 */
package com.garvinex.autolayout.utils;

import android.view.View;
import android.view.ViewGroup;

import com.garvinex.deer.util.AppContext;

/**
 * Scales sizes given in design pixels (the *_px dimens, drawn for a 750 px wide design) to the
 * current screen width.
 */
public class AutoUtils {

    private static final int DESIGN_WIDTH = 750;

    public static int scaleValue(int px) {
        // Float division keeps the fraction until rounding. On a 1080 px screen, 100 gives
        // round(144.0) = 144 and 15 gives round(21.6) = 22.
        return Math.round(px * (float) AppContext.getScreenWidth() / DESIGN_WIDTH);
    }

    /**
     * Scales the view's fixed layout sizes, margins and padding in place.
     */
    public static void auto(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // Only positive sizes are scaled; MATCH_PARENT, WRAP_CONTENT and 0 are left as they
            // are.
            if (lp.width > 0) {
                lp.width = scaleValue(lp.width);
            }
            if (lp.height > 0) {
                lp.height = scaleValue(lp.height);
            }
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMargins(scaleValue(mlp.leftMargin), scaleValue(mlp.topMargin),
                        scaleValue(mlp.rightMargin), scaleValue(mlp.bottomMargin));
            }
            // Setting the params back makes the view request a new layout with the scaled values.
            view.setLayoutParams(lp);
        }
        // Scales whatever values are current, so calling auto twice on the same view scales it
        // twice.
        view.setPadding(scaleValue(view.getPaddingLeft()), scaleValue(view.getPaddingTop()),
                scaleValue(view.getPaddingRight()), scaleValue(view.getPaddingBottom()));
    }
}
