/*
 * Paints its text with a horizontal linear gradient from startColor on the left to endColor over
 * the view width. The gradient is built on the first size change and set as the paint's shader on
 * every draw.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends AppCompatTextView {

    public int viewWidth = 0;
    public Paint paint;
    public LinearGradient gradient;
    public final Rect textBounds = new Rect();
    public int endColor = 0xffbc7947;
    public int startColor = 0xffd8ab7e;

    public GradientTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public int getEndColor() {
        return endColor;
    }

    public int getStartColor() {
        return startColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            paint = getPaint();
            String text = getText().toString();
            paint.getTextBounds(text, 0, text.length(), textBounds);
            // Before the first onSizeChanged the gradient is null, so the text is drawn without a
            // shader.
            paint.setShader(gradient);
            super.onDraw(canvas);
        } catch (Exception e) {

        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = this.getMeasuredWidth();
        // The gradient is built only once. Colors set after the first layout, and later width
        // changes, do not change it.
        if (gradient == null) {
            gradient = new LinearGradient(0, 0, viewWidth, 0,
                    new int[]{startColor, endColor}, // 从左到右的颜色数组，可自定义
                    null,
                    Shader.TileMode.REPEAT);
        }
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }
}
