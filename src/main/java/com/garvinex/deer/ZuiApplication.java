/*
 * Sets up process-wide services when the app starts: debug logging off, the shared application
 * context, login settings, fonts, Fresco image loading with a size-capped disk cache, Xiaomi push,
 * the default Realm configuration and a push alias for the logged-in user. onCreate runs these
 * steps in a fixed order. LoginSettings is initialised before initUserTags reads and writes it.
 * Push registration happens only in the main process. The alias is set only while the stored last
 * version is below 10008, and 10009 is stored afterwards.
 */
package com.garvinex.deer;

import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.garvinex.deer.util.AppContext;
import com.garvinex.deer.util.FontManager;
import com.garvinex.deer.util.LoginSettings;
import com.garvinex.deer.util.StorageUtils;
import com.garvinex.deer.util.LogUtil;

import com.xiaomi.mipush.sdk.MiPushClient;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;

public class ZuiApplication extends MultiDexApplication {

    /**
     * The disk cache lives in an image_cache folder under the app's cache directory. It is capped
     * at 100 MB normally, 15 MB when disk space is low and 5 MB when it is very low, and its
     * errors go to ImageErrorReporter.
     */
    private DiskCacheConfig buildImageConfig(Context context) {
        return DiskCacheConfig.newBuilder()
                .setBaseDirectoryPath(StorageUtils.getCacheDirectory(context))
                .setBaseDirectoryName("image_cache")
                .setMaxCacheSize(100L * 1024 * 1024)
                .setMaxCacheSizeOnLowDiskSpace(15L * 1024 * 1024)
                .setMaxCacheSizeOnVeryLowDiskSpace(5L * 1024 * 1024)
                .setCacheErrorLogger(new ImageErrorReporter(this, context))
                .build();
    }

    private void initFresco() {
        Fresco.initialize(
                this,
                ImagePipelineConfig.newBuilder(this)
                        .setMainDiskCacheConfig(buildImageConfig(this))
                        .setDownsampleEnabled(true)
                        .build());
    }

    private void initPush() {
        if (isMainProcess()) {
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID",
                    "YOUR_MIPUSH_APP_KEY");
        }
    }

    /**
     * Finds this process's pid among the running app processes and returns true only when that
     * entry's name equals the package name. A process running under any other name returns false.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    private void initRealm() {
        // Sets schema version 1 as the default configuration that later default-instance lookups
        // use.
        Realm.setDefaultConfiguration(
                new RealmConfiguration.Builder(this)
                        .schemaVersion(1L)
                        .build());
    }

    private void initUserTags() {
        // Example: a stored last version of 10007 with a logged-in user sets the alias "USER:"
        // plus the user id. A stored value of 10008 or more, or no logged-in user, skips it;
        // either way 10009 is then written.
        if(LoginSettings.getLastVersion() < 10008 &&  LoginSettings.hasLoginUser())
            MiPushClient.setAlias(this, "USER:" + LoginSettings.getLoginUser().getUserId(), null);

        LoginSettings.setLastVersion(10009);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.setDebug(false);
        AppContext.setApplication(this);
        // Must come before initUserTags, which reads the login user and version from these
        // settings.
        LoginSettings.init(this);
        FontManager.preloadTypeface(this);
        initFresco();
        initPush();
        initRealm();
        initUserTags();
    }

}
