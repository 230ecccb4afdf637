package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for Umeng's com.umeng.update.UmengUpdateAgent. There is no update server here, so a
 * check never offers an update.
 */
public class UmengUpdateAgent {

    private static boolean updateOnlyWifi = true;

    public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
        UmengUpdateAgent.updateOnlyWifi = updateOnlyWifi;
    }

    public static void update(Context context) {
        // No newer version is known: nothing to offer.
    }
}
