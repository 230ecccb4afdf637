/*
 * Boots the application under Robolectric, checks that its startup work left visible results, then
 * checks that the manifest's launcher entry resolves to the splash activity and can be built
 * through Robolectric's full setup.
 */
package com.garvinex.deer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.garvinex.deer.main.view.SplashActivity;
import com.garvinex.deer.util.FontManager;
import com.garvinex.deer.util.LoginSettings;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static final String LAUNCHER = "com.garvinex.deer.main.view.SplashActivity";

    @Test
    public void applicationStartsAndLauncherResolves() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ZuiApplication);
        // onCreate ran through: settings written, font cached, Fresco and Realm set up.
        assertEquals(10009, LoginSettings.getLastVersion());
        assertNotNull(FontManager.getTypeface(app));
        assertNotNull(Fresco.getImagePipeline());
        // Getting the default Realm instance throws if no default configuration was set, so
        // opening and closing it checks the Realm setup.
        Realm.getDefaultInstance().close();

        // This returns null when no manifest activity has the main launcher filter, so the next
        // assertion catches a missing launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        // The name is compared as a string, so a renamed or moved splash class fails here.
        assertEquals(LAUNCHER, info.activityInfo.name);

        Activity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals(LAUNCHER, activity.getComponentName().getClassName());
    }
}
