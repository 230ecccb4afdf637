package com.garvinex.deer;

import android.app.ActivityManager;
import android.content.Context;
import android.support.a.e_2;

import com.facebook.b.b.k;
import com.facebook.imagepipeline.e.d_2;
import com.garvinex.deer.util.AppContext;
import com.garvinex.deer.util.FontManager;
import com.garvinex.deer.util.LoginSettings;
import com.garvinex.deer.util.StorageUtils;
import com.garvinex.library.common.util.LogUtil;

import io.realm.aa;

import java.util.List;

public class ZuiApplication extends e_2 {

    /**
     * Cache lives in the app cache directory under "image_cache". The sizes are bytes: 100L * 1024
     * * 1024 = 104,857,600, then 15 MB and 5 MB.
     */
    private k buildImageConfig(Context context) {
        return k.j()
                .a(StorageUtils.getCacheDirectory(context))
                .a("image_cache")
                .a(100L * 1024 * 1024)
                .b(15L * 1024 * 1024)
                .c(5L * 1024 * 1024)
                .a(new ImageErrorReporter(this, context))
                .a();
    }

    private void initFresco() {
        com.facebook.drawee.a.a.a_2.a(
                this,
                d_2.a(this)
                        .a(buildImageConfig(this))
                        .a(true)
                        .a());
    }

    private void initPush() {
        if (isMainProcess()) {
            com.xiaomi.mipush.sdk.c_2.a(this, "YOUR_MIPUSH_APP_ID",
                    "YOUR_MIPUSH_APP_KEY");
        }
    }

    /**
     * Matches both this pid and the package name, so the app's secondary processes get false and
     * push registers only once.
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
        io.realm.k.c(
                new aa(this)
                        .a(1L)
                        .a());
    }

    private void initUserTags() {
        // Runs on every start. The tag is set only for a logged-in user whose stored last version
        // is below 10008; writing 10009 afterwards keeps it from repeating.
        if(LoginSettings.getLastVersion() < 10008 &&  LoginSettings.hasLoginUser())
            com.xiaomi.mipush.sdk.c_2.b(this, "USER:" + LoginSettings.getLoginUser().getId(), null);

        LoginSettings.setLastVersion(10009);
    }

    @Override
    public void onCreate() {
        // LoginSettings.init must come before initUserTags, which reads the login settings.
        super.onCreate();
        LogUtil.setDebug(false);
        AppContext.setApplication(this);
        LoginSettings.init(this);
        FontManager.preloadTypeface(this);
        initFresco();
        initPush();
        initRealm();
        initUserTags();
    }

}
