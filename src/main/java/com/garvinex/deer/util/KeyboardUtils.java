/*
 * Hides the soft keyboard using the window token of the activity's focused view.
 */
package com.garvinex.deer.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具类
 */
public class KeyboardUtils {

    /**
     * Hides the soft keyboard from the focused view of the given activity, if any.
     */
    public static void hideKeyboard(Context context) {
        if (!(context instanceof Activity)) {
            // Any other context has no focused view to take a token from, so nothing is done.
            return;
        }
        View focused = ((Activity) context).getCurrentFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 hides the keyboard even if it was shown explicitly.
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }
}
