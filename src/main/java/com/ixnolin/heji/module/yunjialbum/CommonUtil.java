package com.ixnolin.heji.module.yunjialbum;

import android.content.Context;

import com.ixnolin.heji.utils.Cxt;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CommonUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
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
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(text.hashCode());
        }
    }
}
