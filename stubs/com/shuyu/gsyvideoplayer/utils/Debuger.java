// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.utils.Debuger), which no registry here serves.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static final String TAG = "GSYVideoPlayer";

    private Debuger() {
    }

    public static void printfLog(String log) {
        Log.d(TAG, log);
    }
}
