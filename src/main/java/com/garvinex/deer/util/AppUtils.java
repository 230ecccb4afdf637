/*
 * Checks whether a given activity class sits at the root of a task. It asks the activity itself
 * when it has one, and the activity manager otherwise.
 */
package com.garvinex.deer.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 应用任务栈工具类
 */
public class AppUtils {

    /**
     * True when an activity of the given class is the root of its task, e.g. a screen opened from
     * a push with nothing under it. An Activity context answers for itself; any other context
     * looks at the foreground task.
     */
    public static boolean isTopActivity(Context context, Class<?> activityClass) {
        if (context instanceof Activity) {
            // Both must hold: the context is of the given class, and no activity lies beneath it
            // in its task.
            return activityClass.isInstance(context) && ((Activity) context).isTaskRoot();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is fetched; its base activity is the root compared below.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        // With no task info or no base activity the answer is false.
        if (tasks == null || tasks.isEmpty() || tasks.get(0).baseActivity == null) {
            return false;
        }
        return activityClass.getName().equals(tasks.get(0).baseActivity.getClassName());
    }
}
