/*
 * Styles an activity's status bar. Each public method first runs prepare, which clears the
 * translucent flag and lets the window paint the bar background, then sets a colour and, in two of
 * the methods, system UI flags.
 */
package com.ixnolin.heji.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏样式
 */
public class StatusBarUtil {

    /**
     * 白底深色图标，内容在状态栏下方
     */
    public static void setStatusBarDefault(Activity activity) {
        Window window = prepare(activity);
        window.setStatusBarColor(Color.WHITE);
        // Replaces all system UI visibility flags instead of adding to them, so a
        // layout-fullscreen flag set earlier is dropped.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 透明状态栏，内容从屏幕顶端画起（延伸到状态栏下面）
     */
    public static void setTranslucentStatus(Activity activity) {
        Window window = prepare(activity);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * 状态栏着色，颜色的透明度乘以 alpha（0 到 1）
     */
    public static void setStatusBarColor(Activity activity, int color, float alpha) {
        // Scales only the colour's own alpha and keeps its RGB: alpha 255 with alpha 0.5 gives
        // round(127.5) = 128.
        int colorAlpha = Math.round(Color.alpha(color) * alpha);
        prepare(activity).setStatusBarColor((colorAlpha << 24) | (color & 0x00FFFFFF));
    }

    private static Window prepare(Activity activity) {
        Window window = activity.getWindow();
        // While the translucent flag is set, the window ignores setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        return window;
    }
}
