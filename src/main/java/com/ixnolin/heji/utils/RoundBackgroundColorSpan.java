/*
 * Replaces a run of text with a rounded box behind it, filled with fillColor, or outlined in
 * textColor when style is 1, and draws the text on top in textColor. getSize measures the text and
 * stores the width, and draw sizes the box from that stored width, so getSize must run before
 * draw.
 */
package com.ixnolin.heji.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

public class RoundBackgroundColorSpan extends ReplacementSpan {
    public final int fillColor;
    public final int textColor;
    public final int radius;
    public int width;
    public final Paint paint;
    /**
     * 1 draws an outline in the text color; any other value draws a filled background.
     */
    public int style = 0;

    /**
     * 带圆角的背景色Span
     *
     * @param fillColor 背景色
     * @param textColor 文字颜色
     * @param radius    圆角半径
     */
    public RoundBackgroundColorSpan(int fillColor, int textColor, int radius) {
        this.fillColor = fillColor;
        this.textColor = textColor;
        this.radius = radius;
        paint = new Paint();
    }


    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, @NonNull Paint paint) {

        this.paint.setAntiAlias(true);

        if (style == 1) {
            this.paint.setColor(textColor);
            this.paint.setStyle(Paint.Style.STROKE);
        } else {
            this.paint.setColor(fillColor);
            this.paint.setStyle(Paint.Style.FILL);
        }

        // The box top is y + ascent − descent, above the baseline since ascent is negative, and
        // its bottom is y + descent.
        RectF rect = new RectF(x, y + paint.ascent() - paint.descent(), x + width, y + paint.descent());
        canvas.drawRoundRect(rect, radius, radius, this.paint);
        // This changes the color of the paint handed in by the layout, not the span's own paint.
        paint.setColor(textColor);


        CharSequence str = text.subSequence(start, end);
        // Offsets the text by half the gap between the stored width and the width measured now.
        x += (int) (width - paint.measureText(str.toString())) / 2;
        // Lifts the baseline by 3 dp, converted to pixels through PhoneUtils.dip2px.
        y -= PhoneUtils.dip2px(Cxt.getAppContext(), 3.0F);
        canvas.drawText(text, start, end, x, y, paint);

    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // fm is left unchanged, so the span does not change the line height.
        width = (int) paint.measureText(text, start, end);
        return width;
    }
}
