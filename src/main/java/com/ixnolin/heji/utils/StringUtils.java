/*
 * Text helpers: clipboard copies with an optional toast, measuring and ellipsizing text at a size
 * in sp, splitting semicolon lists, and Base64 decoding. The two measuring methods share
 * createPaint, which converts sp to pixels with Cxt's display metrics, so results follow the
 * device density and the user's font scale.
 */
package com.ixnolin.heji.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * 复制到剪贴板，不提示
     */
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 复制到剪贴板，并提示"已复制"
     */
    public static void copyTextWithDefaultToast(Context context, String text) {
        copyTextWithMessage(context, text, "已复制");
    }

    /**
     * 复制到剪贴板，message 为空时不提示
     */
    public static void copyTextWithMessage(Context context, String text, String message) {
        copyText(context, text);
        CommonTools.showToast(context, message);
    }

    /**
     * 按字号（sp）量出文字所占的矩形
     */
    public static Rect getTextBounds(String text, float textSizeSp) {
        Rect bounds = new Rect();
        // The bounds are measured from the baseline, so top is usually negative; the Rect is the
        // tight ink box, not the advance width.
        createPaint(textSizeSp).getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }

    /**
     * 按字号（sp）把文字截短到给定宽度（px）以内，末尾加省略号
     */
    public static String ellipsize(String text, int maxWidth, float textSizeSp) {
        // maxWidth is in pixels; text that already fits comes back unchanged.
        return TextUtils.ellipsize(text, createPaint(textSizeSp), maxWidth, TextUtils.TruncateAt.END).toString();
    }

    /**
     * 以";"分隔的字符串拆成列表，空段不要
     */
    public static List<String> splitToList(String text) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return list;
        }
        // split already drops trailing empty parts, and the isEmpty check removes the rest:
        // "a;;b;" gives [a, b].
        for (String part : text.split(";")) {
            if (!TextUtils.isEmpty(part)) {
                list.add(part);
            }
        }
        return list;
    }

    public static byte[] decodeBase64(String base64) {
        // DEFAULT accepts input with line breaks, such as SimpleCrypto's output; malformed input
        // makes Base64.decode throw IllegalArgumentException.
        return Base64.decode(base64, Base64.DEFAULT);
    }

    private static TextPaint createPaint(float textSizeSp) {
        TextPaint paint = new TextPaint();
        // SP units scale with both screen density and the user's font size setting.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                Cxt.getResources().getDisplayMetrics()));
        return paint;
    }
}
