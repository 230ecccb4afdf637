/*
 * Sends analytics events, with or without string parameters, to MobclickAgent using the
 * application context from AppContext.
 */
package com.garvinex.deer.util;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class AnalyticsUtils {

    public static void onEvent(String eventId) {
        MobclickAgent.onEvent(AppContext.getContext(), eventId);
    }

    public static void onEventWithParams(String eventId,
                                         Map<String, String> params) {
        MobclickAgent.onEvent(AppContext.getContext(), eventId, params);
    }
}
