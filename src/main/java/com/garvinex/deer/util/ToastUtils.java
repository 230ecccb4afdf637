/*
 * Shows short toasts and keeps at most one on screen: each new toast cancels the previous one, so
 * rapid calls replace each other instead of queueing.
 */
package com.garvinex.deer.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Static, so it is built from the application context rather than from an activity.
     */
    private static Toast currentToast;

    public static void showToast(Context context, int messageResId) {
        Context appContext = context.getApplicationContext();
        // The resource id is resolved to text first and then shown like a string message.
        showToast(appContext, appContext.getString(messageResId));
    }

    public static void showToast(Context context, String message) {
        context = context.getApplicationContext();
        showToastWithDuration(context, message, Toast.LENGTH_SHORT);
    }

    private static void showToastWithDuration(Context context, String message,
                                              int duration) {
        context = context.getApplicationContext();
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = Toast.makeText(context, message, duration);
        currentToast.show();
    }
}
