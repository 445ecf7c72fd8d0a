/*
 * Draws a small filled dot near the top-right corner of a radio button while tipOn is set, on top
 * of the normal radio button drawing. The Dot inner class holds the dot's size, margins and
 * colour, worked out once from screen density when the button is built. onDraw reads these after
 * the normal drawing and, if there is a top compound drawable, moves the dot beside that icon's
 * right edge. setTipOn sets the flag and invalidates, so the next draw adds or drops the dot.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.PhoneUtils;

/**
 * desc  : 右上角带小圆点的RadioButton
 */
public class TipRadioButton extends AppCompatRadioButton {
    public boolean tipOn = false;
    public Dot dot;

    public TipRadioButton(Context context) {
        super(context);
        initDot();
    }

    public TipRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDot();
    }

    public TipRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDot();
    }

    public final void initDot() {
        dot = new Dot();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tipOn) {
            // By default the dot's right edge sits rightMargin px from the view's right edge and
            // its top edge sits topMargin px from the top. For example, width 100 at density 2
            // gives margin 6 and radius 8, so cx = 100 - 6 - 8 = 86 and cy = 6 + 8 = 14.
            float cx = getWidth() - dot.rightMargin - dot.radius;
            float cy = dot.topMargin + dot.radius;
            // Index 1 of the compound drawables array is the top drawable.
            Drawable drawable = getCompoundDrawables()[1];
            if (drawable != null) {
                int w = drawable.getIntrinsicWidth();
                // Only x changes here, and the sums use integer division. Half the view width plus
                // half the icon width gives the icon's right edge, which is then moved 6dp left
                // and radius px right. For example, width 100, icon 24, 6dp = 12px and radius 8
                // give 50 + 12 - 12 + 8 = 58.
                if (w > 0) {
                    // 有顶部图标时，圆点画在图标右上角
                    cx = (getWidth() / 2 + w / 2) - PhoneUtils.dip2px(getContext(), 6.0F) + dot.radius;
                }
            }
            Paint paint = getPaint();
            // The view's own text paint is borrowed, so its colour is saved and put back
            // afterwards; otherwise the label would be drawn in the dot colour.
            int oldColor = paint.getColor();
            paint.setColor(dot.color);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, dot.radius, paint);
            paint.setColor(oldColor);
        }
    }

    public void setTipOn(boolean on) {
        tipOn = on;
        invalidate();
    }

    public class Dot {
        public int topMargin;
        public int rightMargin;
        public int radius;
        public int color;

        {
            // This instance initializer uses the outer view's context, so a Dot can only be
            // created through a TipRadioButton. Radius is 4dp and both margins are 3dp, each cut
            // to whole pixels.
            float density = getContext().getResources().getDisplayMetrics().density;
            radius = (int) (4 * density);
            topMargin = rightMargin = (int) (3 * density);
            color = getContext().getResources().getColor(R.color.color_FC5751);
        }
    }

}
