// Stand-in for MPAndroidChart (com.github.mikephil.charting.utils.Utils), which no registry here serves.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public abstract class Utils {
    private Utils() {
    }

    /**
     * Converts dp to pixels at the screen's density.
     */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
