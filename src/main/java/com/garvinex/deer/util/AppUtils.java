package com.garvinex.deer.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 应用任务栈工具类
 */
public class AppUtils {

    /**
     * True when the given activity is the root (base) activity of the foreground task, e.g. a
     * screen opened from a push with nothing under it.
     */
    public static boolean isTopActivity(Context context, Class<?> activityClass) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).baseActivity == null) {
            return false;
        }
        return activityClass.getName().equals(tasks.get(0).baseActivity.getClassName());
    }
}
