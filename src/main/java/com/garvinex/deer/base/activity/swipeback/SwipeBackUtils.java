/*
 * Helper for ending an activity that has been swiped away.
 */
package com.garvinex.deer.base.activity.swipeback;

import android.app.Activity;

public final class SwipeBackUtils {

    private SwipeBackUtils() {
    }

    /**
     * Finishes the activity without an exit animation: the swipe has already moved it off the screen.
     */
    public static void finishActivity(Activity activity) {
        // Skips an activity that is already finishing, so repeated close callbacks finish it only
        // once.
        if (!activity.isFinishing()) {
            activity.finish();
            // Zero animations make the exit instant.
            activity.overridePendingTransition(0, 0);
        }
    }
}
