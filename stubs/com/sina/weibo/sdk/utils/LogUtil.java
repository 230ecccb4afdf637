package com.sina.weibo.sdk.utils;

import android.util.Log;

/**
 * Stand-in for the Weibo SDK 3.x com.sina.weibo.sdk.utils.LogUtil (android.util.Log).
 */
public class LogUtil {

    /**
     * This always logs, while the SDK's LogUtil stays silent until enableLog is called.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
