package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Xiaomi push's com.xiaomi.mipush.sdk.MiPushClient. No push service is reachable
 * here: registration, the alias and topic subscriptions are kept in memory for this process.
 */
public class MiPushClient {

    private static String appId;
    private static String alias;
    private static final List<String> topics = new ArrayList<String>();

    /**
     * The context and appKey go unused here, while Xiaomi's client uses appId and appKey to
     * register the app with its push service.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        MiPushClient.appId = appId;
    }

    public static void setAlias(Context context, String alias, String category) {
        MiPushClient.alias = alias;
    }

    public static void subscribe(Context context, String topic, String category) {
        synchronized (topics) {
            if (!topics.contains(topic)) {
                topics.add(topic);
            }
        }
    }

    public static void unsubscribe(Context context, String topic, String category) {
        synchronized (topics) {
            topics.remove(topic);
        }
    }

    /** The aliases set now (the last one set, as the app sets one). */
    public static List<String> getAllAlias(Context context) {
        List<String> aliases = new ArrayList<String>();
        if (alias != null) {
            aliases.add(alias);
        }
        return aliases;
    }

    /** The topics subscribed to now. */
    public static List<String> getAllTopic(Context context) {
        synchronized (topics) {
            return new ArrayList<String>(topics);
        }
    }
}
