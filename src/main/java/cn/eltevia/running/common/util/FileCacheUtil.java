/*
 * Works out the sizes and the location for the app's caches, from the device memory class, a fixed
 * disk budget and the external storage directories.
 */
package cn.eltevia.running.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import cn.eltevia.running.common.AppContext;

import java.io.File;

/**
 * Simple file cache util, for memory cache, disk cache and so on.
 */
public class FileCacheUtil {

    public static int getMemoryClassCacheSize() {
        ActivityManager am = ((ActivityManager) AppContext.getContext().getSystemService(
                Context.ACTIVITY_SERVICE));

        int memClass = am.getMemoryClass();
        // One sixth of the per-app memory class, in bytes; a class of 96 MB gives 100,663,296 / 6
        // = 16,777,216.
        return 1024 * 1024 * memClass / 6;
    }

    public static int getDefaultDiskCacheSize() {
        // 20 MB, which is 20,971,520 bytes.
        return 20 * 1024 * 1024;
    }

    public static File getDiskCacheDir(Context context) {
        File dir = null;
        // getExternalCacheDir returns null when external storage is unavailable. The fallback
        // builds the conventional per-package cache path under the external storage root by hand,
        // and does not create it.
        if (context.getExternalCacheDir() != null) {
            dir = context.getExternalCacheDir();
        } else {
            final String cachePath = "/Android/data/" + context.getPackageName()
                    + "/cache/";
            dir = new File(Environment.getExternalStorageDirectory()
                    .getPath() + cachePath);
        }
        return dir;
    }
}
