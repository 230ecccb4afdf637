/*
 * One static timestamp guards every caller in the process together.
 */
package com.garvinex.deer.util;

import android.os.SystemClock;

/**
 * 防止重复点击：上一次被接受的点击之后 interval 毫秒内的点击返回 true（调用方丢弃它）。
 */
public class ClickGuard {

    private static final long DEFAULT_INTERVAL = 500;

    private static long lastClickTime;

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - lastClickTime;
        // With the 500 ms default: clicks at 1000 and 1300 ms reject the second, and a third at
        // 1600 is accepted, because rejected clicks leave lastClickTime unchanged.
        if (0 < elapsed && elapsed < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
