/*
 * Draws a short rounded bar along the bottom edge of a checked radio button, centered and as wide
 * as the measured label text. The bar is computed on the first checked draw and cached in
 * textRect, so later text or size changes do not move or resize it.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.utils.StringUtils;

public class ChartRadioButton extends RadioButton {

    public final Paint paint = new Paint();
    public RectF textRect;

    public final int radius;
    public final int underlineHeight;

    public ChartRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint.setColor(ContextCompat.getColor(context, R.color.color_FC5E58));
        paint.setStyle(Paint.Style.FILL);
        radius = PhoneUtils.dpToPx(Cxt.getAppContext(), 1);
        underlineHeight = PhoneUtils.dpToPx(Cxt.getAppContext(), 2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isChecked()) {
            if (textRect == null) {
                final String text = getText().toString();
                textRect = new RectF();
                try {
                    Rect bounds = StringUtils.getTextBounds(text, 13);
                    // Example: a button 200 wide with text measured 60 wide gives a bar from 70 to
                    // 130, underlineHeight tall at the bottom edge.
                    textRect.left = (getWidth() - bounds.width()) / 2f;
                    textRect.top = getHeight() - underlineHeight;
                    textRect.right = textRect.left + bounds.width();
                    textRect.bottom = getHeight();
                } catch (Exception e) {
                    //ignore
                }
            }
            // If measuring threw, textRect stays an all-zero rectangle, so this check skips
            // drawing. Because it is non-null, it is never measured again.
            if (textRect != null && textRect.width() > 0) {
                canvas.drawRoundRect(textRect, radius, radius, paint);
            }
        }
    }
}
