/*
 * A clickable span that colours its text with the paint's link colour, drops the underline, and
 * does nothing when clicked.
 */
package com.ixnolin.heji.view.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * description :无下划线ClickableSpan
 **/
public class NoLineClickSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        // 不要显示下划线
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
    }
}
