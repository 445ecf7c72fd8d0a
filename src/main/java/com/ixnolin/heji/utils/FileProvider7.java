/*
 * Turns a File into a Uri that another app can open. On Android 7.0 (API 24, N) and later, it asks
 * FileProvider for a content Uri, and setIntentDataAndType adds a read grant flag, plus a write
 * flag on request. On older versions it uses a plain file Uri and adds no flags.
 */
package com.ixnolin.heji.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Android 7.0 起不能把 file:// 的 Uri 交给别的应用，改用 FileProvider（authority 为 包名 + ".fileprovider"）
 */
public class FileProvider7 {

    /**
     * 7.0 起的 content:// Uri 要给目标应用临时授权
     */
    public static boolean needsUriPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static Uri getUriForFile(Context context, File file) {
        if (needsUriPermission()) {
            // The authority must match a provider declared in the manifest whose paths cover the
            // file; otherwise FileProvider throws IllegalArgumentException.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * @param writeAble 是否同时授予写权限
     */
    public static void setIntentDataAndType(Context context, Intent intent, String type, File file, boolean writeAble) {
        intent.setDataAndType(getUriForFile(context, file), type);
        if (needsUriPermission()) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }
}
