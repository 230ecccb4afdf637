/*
 * Tells whether any activity can handle an intent, counting only matches that resolve through the
 * default category, as startActivity does.
 */
package com.garvinex.deer.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Intent 工具类
 */
public class IntentUtils {

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
