/*
 * A FrameLayout that draws its own content. updateProgress stores the two figures as text, parses
 * them into a ratio clamped to 0..1, and invalidates. onDraw paints a rounded track and fill
 * inside the padding, with the sold figure under the left end and the target under the right end.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Sales of a task against its next target: a bar filled by their ratio, with both figures under
 * it.
 */
public class DaYueSaleProgress extends FrameLayout {
    private static final int TRACK_COLOR = 0xFFFFE9E0;
    private static final int FILL_COLOR = 0xFFFF5A36;
    private static final int TEXT_COLOR = 0xFF666666;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private String totalSales = "";
    private String targetSales = "";
    private float ratio;

    public DaYueSaleProgress(Context context) {
        this(context, null);
    }

    public DaYueSaleProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; this turns drawing back on.
        setWillNotDraw(false);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Figures as the server sends them; one that is no number counts as 0.
     */
    public void updateProgress(String totalSales, String nextTargetSales) {
        this.totalSales = totalSales == null ? "" : totalSales;
        this.targetSales = nextTargetSales == null ? "" : nextTargetSales;
        double total = parse(this.totalSales);
        double target = parse(this.targetSales);
        // A target of 0 or below, which includes text that fails to parse, shows a full bar when
        // anything was sold and an empty one otherwise. Otherwise the ratio is total/target
        // clamped to 0..1: 30 of 120 gives 0.25, and 150 of 120 gives 1.
        ratio = target <= 0 ? (total > 0 ? 1f : 0f) : (float) Math.min(1d, Math.max(0d, total / target));
        invalidate();
    }

    private static double parse(String number) {
        try {
            // parseDouble trims whitespace and accepts forms such as "1e3"; grouped figures such
            // as "1,200" fail and count as 0.
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width is the space between the paddings, so the bar and the right-aligned target
        // text both end at the right padding.
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float barHeight = dp(6);
        paint.setColor(TRACK_COLOR);
        rect.set(left, top, left + width, top + barHeight);
        canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, paint);
        paint.setColor(FILL_COLOR);
        rect.right = left + width * ratio;
        canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, paint);

        paint.setColor(TEXT_COLOR);
        paint.setTextSize(dp(11));
        float baseline = top + barHeight + dp(14);
        // Shows the raw strings, not the parsed numbers, so a figure that failed to parse still
        // appears as sent.
        canvas.drawText("已售" + totalSales + "元", left, baseline, paint);
        String target = "目标" + targetSales + "元";
        // Right-aligns the target text, measured with the 11 dp size set just above.
        canvas.drawText(target, left + width - paint.measureText(target), baseline, paint);
    }
}
