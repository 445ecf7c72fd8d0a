/*
 * Builds a styled text segment by segment. Each append first closes the previous segment by
 * turning the pending size, bold, color and typeface settings into spans over it, then starts a
 * new segment at the builder's current length. The setters only record pending values, so they
 * style whatever was last appended. create closes the last segment and returns the same builder.
 */
package com.prirarix.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

/**
 * 拼接带样式的文字：append 一段，随后的 set 方法作用于这一段，直到下一次 append 或 create
 */
public class SpanUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int segmentStart;
    /**
     * -1 means no size is pending, and applyStyles resets the field to it after every segment.
     */
    private int fontSize = -1;
    private boolean fontSizeIsSp;
    private boolean bold;
    private Integer foregroundColor;
    private Typeface typeface;

    public SpanUtils append(CharSequence text) {
        applyStyles();
        segmentStart = builder.length();
        builder.append(text);
        return this;
    }

    /**
     * @param size 字号（px）；这一段已按 sp 设了字号时不替换它
     */
    public SpanUtils setFontSize(int size) {
        // Example: after setFontSize(14, true), a later setFontSize(20) keeps 14sp. Once
        // applyStyles resets fontSize to -1, the next segment takes px again.
        return fontSize != -1 && fontSizeIsSp ? this : setFontSize(size, false);
    }

    /**
     * @param isSp true 时 size 按 sp，否则按 px
     */
    public SpanUtils setFontSize(int size, boolean isSp) {
        fontSize = size;
        fontSizeIsSp = isSp;
        return this;
    }

    public SpanUtils setBold() {
        bold = true;
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        foregroundColor = color;
        return this;
    }

    public SpanUtils setTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public SpannableStringBuilder create() {
        applyStyles();
        return builder;
    }

    /**
     * 把记下的样式加到最后一段上，然后清空
     */
    private void applyStyles() {
        int end = builder.length();
        // An empty segment, such as one from appending "" or a second create call, gets no spans,
        // but its pending styles are still cleared below.
        if (end > segmentStart) {
            if (fontSize != -1) {
                setSpan(new AbsoluteSizeSpan(fontSize, fontSizeIsSp), end);
            }
            if (bold) {
                setSpan(new StyleSpan(Typeface.BOLD), end);
            }
            if (foregroundColor != null) {
                setSpan(new ForegroundColorSpan(foregroundColor), end);
            }
            if (typeface != null) {
                setSpan(new TypefaceSpan(typeface), end);
            }
        }
        fontSize = -1;
        bold = false;
        foregroundColor = null;
        typeface = null;
    }

    private void setSpan(Object span, int end) {
        // EXCLUSIVE_EXCLUSIVE keeps text appended later outside the span, so the next segment does
        // not inherit this style.
        builder.setSpan(span, segmentStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
