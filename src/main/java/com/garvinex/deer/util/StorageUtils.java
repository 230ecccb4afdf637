/*
 * Chooses directories for cache and files. It prefers external storage when it is mounted and
 * falls back to internal storage otherwise.
 */
package com.garvinex.deer.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储目录工具类
 */
public class StorageUtils {

    /**
     * External cache directory when external storage is mounted, otherwise the internal one.
     */
    public static File getCacheDirectory(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can return null even when storage is mounted, so this check covers
        // that case as well as unmounted storage.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }

    /**
     * A named directory under the cache directory; created when missing.
     */
    public static File getDirectory(Context context, String name) {
        // Inherits the external-or-internal choice made by getCacheDirectory.
        File dir = new File(getCacheDirectory(context), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Root of the shared external storage (camera pictures go below it).
     */
    public static File getStorageDir(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory();
        }
        // When external storage is not mounted, the app's private files directory is returned
        // instead.
        return context.getFilesDir();
    }
}
