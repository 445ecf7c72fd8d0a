/*
 * Asks the package manager to resolve a content provider for the CalendarContract authority; the
 * result is false when no installed app supplies one.
 */
package com.ixnolin.heji.utils;

import android.content.Context;
import android.provider.CalendarContract;

/**
 * 检查手机上有没有某类应用
 */
public class CheckApkExistUtils {

    /**
     * 有日历应用提供日历数据时为 true
     */
    public static boolean hasCalendarApp(Context context) {
        return context.getPackageManager().resolveContentProvider(CalendarContract.AUTHORITY, 0) != null;
    }
}
