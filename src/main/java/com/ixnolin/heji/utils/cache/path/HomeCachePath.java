/*
 * Computes a process-wide storage base path once, in a static initializer. It runs on first use of
 * the class and needs Cxt's application context to be ready by then.
 */
package com.ixnolin.heji.utils.cache.path;

import android.content.Context;
import android.os.Environment;

import com.prirarix.utils.Cxt;

import java.io.File;

public class HomeCachePath {
    public static String cachePath = "";

    static {
        Context context = Cxt.getAppContext();
        String storeState = Environment.getExternalStorageState();
        // Uses the external files dir when storage is mounted or not removable, building the
        // Android/data path by hand if that dir is null or missing. Otherwise it uses the internal
        // files dir.
        if (Environment.MEDIA_MOUNTED.equals(storeState) || !Environment.isExternalStorageRemovable()) {
            File file = context.getExternalFilesDir(null);
            if (file != null && file.exists()) {
                cachePath = file.getPath();
            } else {
                cachePath = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/files";
            }
        } else {
            cachePath = context.getFilesDir().getPath();
        }
        String homeCacheDir = cachePath + File.separator + "homecache";
    }
}
