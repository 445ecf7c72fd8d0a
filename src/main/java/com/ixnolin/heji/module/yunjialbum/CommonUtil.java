package com.ixnolin.heji.module.yunjialbum;

import android.content.Context;

import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.MD5Util;
import com.ixnolin.heji.utils.PhoneUtils;

import java.io.File;

public class CommonUtil {

    public static int dp2px(Context context, float dp) {
        return PhoneUtils.dp2px(context, dp);
    }

    /**
     * The folder for the album's scaled copies, ending with a separator so that a file name can
     * be appended directly. It lies in the app's cache, so the system may clear it.
     */
    public static String getTempDir() {
        return Cxt.getAppContext().getCacheDir().getAbsolutePath() + File.separator + "album" + File.separator;
    }

    /**
     * Turns any text (such as a path with its requested size) into a name safe for one file: the
     * hex MD5 of the text.
     */
    public static String toFileName(String text) {
        return MD5Util.md5(text.getBytes());
    }
}
