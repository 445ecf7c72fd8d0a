/*
 * Writes debug-level logcat messages, using the tag "KLog" when none is given; a null message logs
 * as "null".
 */
package com.prirarix.utils.log;

import android.util.Log;

/**
 * 调试日志
 */
public class KLog {

    private static final String DEFAULT_TAG = "KLog";

    public static void log(String msg) {
        log(DEFAULT_TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
