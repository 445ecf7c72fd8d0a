/*
 * Blends two colour strings channel by channel, and parses a colour string with a fallback value;
 * both rely on Color.parseColor.
 */
package com.ixnolin.heji.utils;

import android.graphics.Color;

/**
 * 颜色工具
 */
public class ColorUtils {

    /**
     * 两个 "#AARRGGBB" 颜色之间按比例取色，fraction 为 0 是起始色，1 是结束色
     *
     * @return "#AARRGGBB"
     */
    public static String getGradientColor(String startColor, String endColor, float fraction) {
        int start = Color.parseColor(startColor);
        int end = Color.parseColor(endColor);
        int a = blendChannel(Color.alpha(start), Color.alpha(end), fraction);
        int r = blendChannel(Color.red(start), Color.red(end), fraction);
        int g = blendChannel(Color.green(start), Color.green(end), fraction);
        int b = blendChannel(Color.blue(start), Color.blue(end), fraction);
        return String.format("#%02X%02X%02X%02X", a, r, g, b);
    }

    /**
     * 解析不了的颜色字符串返回 defaultColor
     */
    public static int parseColor(String color, int defaultColor) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return defaultColor;
        }
    }

    private static int blendChannel(int start, int end, float fraction) {
        // This is linear interpolation, rounded to the nearest integer and clamped to 0 through
        // 255, so a fraction outside 0 to 1 cannot overflow the two hex digits. For example, red 0
        // to 255 at fraction 0.5 gives round(127.5) = 128, which is written as 80.
        int value = Math.round(start + (end - start) * fraction);
        return Math.max(0, Math.min(255, value));
    }
}
