/*
 * Colours each case-insensitive match of a keyword by searching lowercased copies and placing one
 * ForegroundColorSpan per match.
 */
package com.ixnolin.heji.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 关键词高亮
 */
public class KeywordUtil {

    /**
     * text 中每一处 keyword（不分大小写）都染成 color
     */
    public static SpannableStringBuilder highlightKeyword(String text, String keyword, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        String lowerText = text.toLowerCase();
        String lowerKeyword = keyword.toLowerCase();
        int index = lowerText.indexOf(lowerKeyword);
        // The length check stops an endless loop for an empty keyword, since indexOf("") always
        // matches. The search resumes after each match, so "aaa" with "aa" marks only 0 to 2.
        while (index >= 0 && lowerKeyword.length() > 0) {
            builder.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = lowerText.indexOf(lowerKeyword, index + keyword.length());
        }
        return builder;
    }
}
