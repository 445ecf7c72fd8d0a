package com.prirarix.utils;

import android.view.View;

/**
 * 无障碍（读屏）相关
 */
public class BarrierfreeUtils {

    /**
     * @param accessible false 时这个 view 连同子 view 都不给读屏软件读
     */
    public static void setAccessibility(View view, boolean accessible) {
        view.setImportantForAccessibility(accessible ? View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }
}
