/*
 * Sets ShareManager's private static field instance to null by reflection, so a test starts
 * without the singleton an earlier test left behind.
 */
package com.garvinex.deer.login;

import com.drarivo.share.manager.ShareManager;

import java.lang.reflect.Field;

/** ShareManager is a process-wide singleton holding the first application; each test has a new one. */
public final class ShareManagerReset {

    private ShareManagerReset() {
    }

    public static void reset() throws Exception {
        Field instance = ShareManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
