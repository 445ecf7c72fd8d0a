/*
 * Lays out evenly spaced points from the label list and maps a sales value onto an x position
 * between them by linear interpolation. It then draws dots and labels against that position.
 * onSizeChanged recomputes the points for the new width before it reapplies the current sales
 * value.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;

/**
 * Sales bar with one dot and label per entry of progressList, spread evenly over the width. The
 * fill reaches the sales value, read linearly between the two points around it; dots it reaches
 * are orange.
 */
public class SaleProgressBar extends BaseSaleProgressBar {

    public SaleProgressBar(Context context) {
        super(context);
    }

    public SaleProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Places the points over the current width; runs again when the size is known.
     */
    @Override
    public void setupLabels() {
        int dotRadius = PhoneUtils.dip2px(Cxt.getAppContext(), 5);
        int count = pointTextList.size();
        // Points run from dotRadius to the width minus dotRadius, so the end dots are not clipped.
        // For example, a dotRadius of 10 px, a width of 410 and three labels give 10, 205 and 400,
        // and a single label sits at 10.
        float span = Math.max(0, getWidth() - 2 * dotRadius);
        pointPositions.clear();
        for (int i = 0; i < count; i++) {
            pointPositions.add(count > 1 ? dotRadius + span * i / (count - 1) : dotRadius);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        currentProgress = w;
        setupLabels();
        // Reapplies the last sales value only when data exists, so the fill matches the new point
        // positions.
        if (mBaseProgram != null) {
            setProgressValue((float) mBaseProgram.sales);
        }
    }

    @Override
    public double calculateRatio(float sales) {
        // Returns an x position in pixels, not a fraction. Taking the smaller size covers a value
        // list and a point list of different lengths.
        int count = Math.min(progressList.size(), pointPositions.size());
        if (count == 0 || sales <= progressList.get(0)) {
            return 0;
        }
        for (int i = 1; i < count; i++) {
            int from = progressList.get(i - 1);
            int to = progressList.get(i);
            if (sales <= to) {
                // Example: values 0, 100 and 200 at x 10, 205 and 400 with sales of 150 give a
                // fraction of 0.5 and x 302.5. When two neighbouring values are equal, the
                // division is skipped and the right point is taken.
                float fraction = to == from ? 1 : (sales - from) / (to - from);
                return pointPositions.get(i - 1) + (pointPositions.get(i) - pointPositions.get(i - 1)) * fraction;
            }
        }
        // Sales above the last value fill the full width.
        return getWidth();
    }

    @Override
    public void drawLabels(Canvas canvas, Paint textPaint) {
        float dotTop = PhoneUtils.dip2px(Cxt.getAppContext(), 10);
        float textBaseline = PhoneUtils.dip2px(Cxt.getAppContext(), 36);
        int count = Math.min(pointTextList.size(), pointPositions.size());
        for (int i = 0; i < count; i++) {
            float x = pointPositions.get(i);
            // The bitmap is offset by orangeDot's width whichever bitmap is drawn, which centers
            // the dot on its point.
            canvas.drawBitmap(progressRatio >= x ? orangeDot : grayDot, x - orangeDot.getWidth() / 2f, dotTop, null);
            String text = pointTextList.get(i);
            float textWidth = textPaint.measureText(text);
            // Centers the label on its point but clamps it between 0 and the width minus the text
            // width, so the end labels stay fully visible.
            float textLeft = Math.max(0, Math.min(getWidth() - textWidth, x - textWidth / 2));
            canvas.drawText(text, textLeft, textBaseline, textPaint);
        }
    }
}
