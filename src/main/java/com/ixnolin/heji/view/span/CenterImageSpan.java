/*
 * Draws an image span vertically centred in its line and makes the line reserve exactly the image
 * height around the baseline.
 */
package com.ixnolin.heji.view.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * draw and getSize both read getDrawable().getBounds(), so the drawable returned must be non-null
 * and have its bounds set.
 */
public class CenterImageSpan extends ImageSpan {
    protected CenterImageSpan() {
        super((Bitmap) null);
    }

    public CenterImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y
            , int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // Offset from the line top that centres the image, using bounds.bottom as its height: with
        // top 0, bottom 60 and a 40 px image, (60 - 0 - 40) / 2 + 0 = 10.
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // With a 40 px image and a 32 px font, top = 20 - 8 = 12 and bottom = 20 + 8 = 28, so
            // ascent -28 and descent 12 together span the full 40 px.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;
            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        // Width is bounds.right, which is the image width when bounds.left is 0.
        return rect.right;
    }
}
