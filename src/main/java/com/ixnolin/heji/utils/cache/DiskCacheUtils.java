/*
 * Helpers for the disk cache: hashing keys into file names, reading the app's version code, and
 * checking a permission.
 */
package com.ixnolin.heji.utils.cache;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ixnolin.heji.utils.MD5Util;

/**
 * DiskLruCacheHelper 用到的小工具
 */
public class DiskCacheUtils {

    /**
     * 缓存 key 取 MD5，避免特殊字符做文件名
     */
    public static String hashKey(String key) {
        // getBytes uses the platform default charset, which on Android is UTF-8.
        return MD5Util.md5(key.getBytes());
    }

    /**
     * 版本号变了缓存就作废
     */
    public static int getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to 1, so a failed lookup still yields a fixed version for
            // DiskLruCache.open.
            return 1;
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
