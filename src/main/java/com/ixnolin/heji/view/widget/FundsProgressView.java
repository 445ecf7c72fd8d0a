/*
 * Draws a rounded track with a fill whose length is progress over max, clamped to 0–1, plus an
 * optional icon centred on the bar's right end, a text bubble over the fill's end, and the reached
 * and total counts with their unit below. Each setter stores its value and calls invalidate.
 * onDraw works everything out from the current width on each pass, reusing one Paint and one
 * RectF.
 */
package com.ixnolin.heji.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * People reaching a threshold out of the total: a bar filled by their ratio, a bubble with a text
 * over the fill's end, an icon at the bar's right end, and both counts with their unit under it.
 */
public class FundsProgressView extends View {
    private static final int TRACK_COLOR = 0xFFFFE4D9;
    private static final int FILL_COLOR = 0xFFFF5347;
    private static final int TEXT_COLOR = 0xFF999999;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private int max;
    private String bubbleText = "";
    private String bottomUnit = "";
    private Drawable rightIcon;

    public FundsProgressView(Context context) {
        this(context, null);
    }

    public FundsProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Converts density-independent pixels to pixels for this display; all sizes in onDraw go
     * through it.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setProgress(int progress, int max) {
        this.progress = progress;
        this.max = max;
        invalidate();
    }

    public void setBubbleText(String bubbleText) {
        this.bubbleText = bubbleText;
        invalidate();
    }

    public void setRightIconRes(@DrawableRes int iconRes) {
        rightIcon = ContextCompat.getDrawable(getContext(), iconRes);
        invalidate();
    }

    public void setProgressBottomUnit(String unit) {
        this.bottomUnit = unit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without an icon the bar runs to the right edge; with one it stops under the icon's
        // centre, 12dp from the edge.
        float iconSize = rightIcon == null ? 0 : dp(24);
        float barLeft = 0;
        float barRight = getWidth() - iconSize / 2;
        float barTop = dp(30);
        float barHeight = dp(8);
        // A max of zero or less draws an empty bar instead of dividing by zero; e.g. progress 30
        // of 120 gives 0.25, and 150 of 120 is held at 1.
        float ratio = max <= 0 ? 0 : Math.min(1f, Math.max(0f, progress / (float) max));
        float fillEnd = barLeft + (barRight - barLeft) * ratio;

        paint.setColor(TRACK_COLOR);
        rect.set(barLeft, barTop, barRight, barTop + barHeight);
        canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, paint);
        paint.setColor(FILL_COLOR);
        // The fill reuses the track's rectangle with only its right edge moved, so it shares the
        // track's top, height and rounded ends.
        rect.right = fillEnd;
        canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, paint);

        if (rightIcon != null) {
            // Centres the 24dp icon vertically on the bar.
            float iconTop = barTop + barHeight / 2 - iconSize / 2;
            rightIcon.setBounds((int) (getWidth() - iconSize), (int) iconTop, getWidth(), (int) (iconTop + iconSize));
            rightIcon.draw(canvas);
        }

        paint.setTextSize(dp(11));
        if (!bubbleText.isEmpty()) {
            float padding = dp(6);
            float bubbleWidth = paint.measureText(bubbleText) + 2 * padding;
            // Centres the bubble on the fill's end, then clamps it so it stays inside the view at
            // both ends.
            float bubbleLeft = Math.max(0, Math.min(getWidth() - bubbleWidth, fillEnd - bubbleWidth / 2));
            rect.set(bubbleLeft, 0, bubbleLeft + bubbleWidth, dp(20));
            paint.setColor(FILL_COLOR);
            canvas.drawRoundRect(rect, dp(10), dp(10), paint);
            paint.setColor(0xFFFFFFFF);
            canvas.drawText(bubbleText, bubbleLeft + padding, dp(14), paint);
        }

        paint.setColor(TEXT_COLOR);
        float baseline = barTop + barHeight + dp(16);
        String reached = progress + bottomUnit;
        // The reached count is centred under the fill's end but kept between the left edge and the
        // bar's right end.
        canvas.drawText(reached, Math.max(0, Math.min(barRight - paint.measureText(reached), fillEnd - paint.measureText(reached) / 2)), baseline, paint);
        String total = max + bottomUnit;
        // The total count is right-aligned to the view's edge.
        canvas.drawText(total, getWidth() - paint.measureText(total), baseline, paint);
    }
}
