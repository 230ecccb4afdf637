/*
 * Logging stays off until setDebug(true) is called; while it is off, every method returns without
 * writing.
 */
package com.garvinex.deer.util;

import android.util.Log;

/**
 * 日志工具类：只在调试开启时输出到 android.util.Log。
 */
public class LogUtil {

    private static final String TAG = "deer";

    /**
     * A single static flag, so one call switches logging for the whole process.
     */
    private static boolean debug = false;

    public static void setDebug(boolean debug) {
        LogUtil.debug = debug;
    }

    public static void log(String msg) {
        // Logs at verbose level under the fixed tag.
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (debug) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }
}
