/*
 * Lazily creates one bold condensed sans-serif typeface, then returns that same instance on every
 * later call.
 */
package com.ixnolin.heji.utils;

import android.graphics.Typeface;

/**
 * 数字用的字体
 */
public class TypeFaceUtils {

    private static Typeface dinBoldTypeface;

    /**
     * DIN 粗体风格（窄体加粗）；只建一次
     */
    public static Typeface getDinBoldTypeface() {
        if (dinBoldTypeface == null) {
            dinBoldTypeface = Typeface.create("sans-serif-condensed", Typeface.BOLD);
        }
        return dinBoldTypeface;
    }
}
