package com.prirarix.utils;

import android.content.res.Resources;

/**
 * dp px转换
 */
public class DpUtil {


    /**
     * dp转换为px
     * @param dipValue dp值
     * @return px
     */
    public static int dp2px(float dipValue)
    {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel, e.g. 10dp at density 2.75 gives 27.5 + 0.5, so
        // 28px.
        return (int) (dipValue * scale + 0.5f);
    }

}
