package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent. Nothing is sent anywhere:
 * events and error reports are logged and kept in memory for this process; online config
 * parameters are the ones set with setConfigParams (none by default, as with no online config).
 */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";
    private static final List<String> events = new ArrayList<String>();
    private static final List<String> errors = new ArrayList<String>();
    private static final Map<String, String> configParams = new HashMap<String, String>();

    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        String event = params == null ? eventId : eventId + " " + params;
        Log.i(TAG, "event: " + event);
        synchronized (events) {
            events.add(event);
        }
    }

    public static void reportError(Context context, String error) {
        Log.w(TAG, "error: " + error);
        synchronized (errors) {
            errors.add(error);
        }
    }

    public static void reportError(Context context, Throwable throwable) {
        reportError(context, Log.getStackTraceString(throwable));
    }

    /**
     * This does nothing here, whereas the SDK fetches the online parameters from Umeng's servers.
     */
    public static void updateOnlineConfig(Context context) {
    }

    public static String getConfigParams(Context context, String key) {
        synchronized (configParams) {
            return configParams.get(key);
        }
    }

    /** Sets an online config parameter (null removes it), as if the Umeng console held it. */
    public static void setConfigParams(String key, String value) {
        synchronized (configParams) {
            if (value == null) {
                configParams.remove(key);
            } else {
                configParams.put(key, value);
            }
        }
    }

    /** Events recorded so far: the id, then the params map when one was given. */
    public static List<String> getEvents() {
        synchronized (events) {
            return new ArrayList<String>(events);
        }
    }

    /** Error reports recorded so far. */
    public static List<String> getErrors() {
        synchronized (errors) {
            return new ArrayList<String>(errors);
        }
    }
}
