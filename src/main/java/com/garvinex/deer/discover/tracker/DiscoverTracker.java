/*
 * Measures the time from construction to report with the monotonic elapsedRealtime clock and sends
 * it as a "discover_duration" analytics event.
 */
package com.garvinex.deer.discover.tracker;

import android.os.SystemClock;

import com.garvinex.deer.util.AnalyticsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports how long the discover screen was open, counted from creation.
 */
public class DiscoverTracker {
    private final long startTime = SystemClock.elapsedRealtime();

    public void report() {
        Map<String, String> params = new HashMap<String, String>();
        // Integer division truncates, so 2999 ms is reported as "2".
        params.put("seconds", String.valueOf((SystemClock.elapsedRealtime() - startTime) / 1000));
        AnalyticsUtils.onEventWithParams("discover_duration", params);
    }
}
