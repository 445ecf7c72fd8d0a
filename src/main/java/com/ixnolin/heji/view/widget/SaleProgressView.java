/*
 * Draws award levels on a thin bar split into one equal segment per level. Each level's dot sits
 * at its segment's end, with the award above and the target below. The fill covers whole segments
 * for passed levels plus a linear share of the segment the current value falls in, as worked out
 * by fillWidth. setSaleProgressData and setEnabled both invalidate, and onDraw reads the data,
 * enabled state and width on each pass.
 */
package com.ixnolin.heji.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Task progress over award levels: the levels stand evenly along a bar from 0, each with its
 * award above and its target below, and the bar fills to the current value, read linearly between
 * the two levels around it. A disabled view draws its fill grey.
 */
public class SaleProgressView extends View {
    private static final int TRACK_COLOR = 0xFFF2F2F2;
    private static final int FILL_COLOR = 0xFFFF8A00;
    private static final int DISABLED_COLOR = 0xFFCCCCCC;
    private static final int TEXT_COLOR = 0xFF666666;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Null until setSaleProgressData is called; onDraw draws nothing while it is null or has no
     * levels.
     */
    private SaleProgressData data;

    public SaleProgressView(Context context) {
        this(context, null);
    }

    public SaleProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSaleProgressData(SaleProgressData data) {
        this.data = data;
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the width the parent offers and asks for 52dp of height unless the spec fixes or
        // caps it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) dp(52), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.levels.isEmpty()) {
            return;
        }
        float dotRadius = dp(4);
        // The bar is inset by the dot radius on both sides so the last dot, at the bar's right
        // end, is not clipped at the view edge.
        float left = dotRadius;
        float width = getWidth() - 2 * dotRadius;
        float barTop = dp(22);
        float barHeight = dp(4);
        int count = data.levels.size();
        float fill = fillWidth(width);

        paint.setColor(TRACK_COLOR);
        rect.set(left, barTop, left + width, barTop + barHeight);
        canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, paint);
        int fillColor = isEnabled() ? FILL_COLOR : DISABLED_COLOR;
        paint.setColor(fillColor);
        rect.right = left + fill;
        canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, paint);

        paint.setTextSize(dp(10));
        for (int i = 0; i < count; i++) {
            SaleProgressData.Level level = data.levels.get(i);
            // Level i sits at the end of segment i, e.g. with 4 levels at 1/4, 2/4, 3/4 and the
            // full width.
            float x = left + width * (i + 1) / count;
            // A dot takes the fill colour once the fill reaches it, so every passed level is
            // coloured.
            paint.setColor(fill >= x - left ? fillColor : TRACK_COLOR);
            canvas.drawCircle(x, barTop + barHeight / 2, dotRadius, paint);
            paint.setColor(TEXT_COLOR);
            drawCentered(canvas, "奖" + plain(level.award) + "元", x, barTop - dp(8));
            drawCentered(canvas, plain(level.target) + (data.isSales() ? "元" : "件"), x, barTop + barHeight + dp(16));
        }
    }

    /**
     * Walks the levels in order, with from as the previous target (0 before the first). Example:
     * targets 100, 200, 400 and current 300 on width 300. The current passes 100 and 200 and lands
     * in the third segment with fraction (300-200)/(400-200)=0.5, so the fill is
     * 300*(2+0.5)/3=250. A current above every target fills the whole width.
     */
    private float fillWidth(float width) {
        int count = data.levels.size();
        double from = 0;
        for (int i = 0; i < count; i++) {
            double to = data.levels.get(i).target;
            if (data.current <= to) {
                // Equal neighbouring targets would divide by zero, so that segment counts as full;
                // a current below zero is held at 0.
                double fraction = to == from ? 1 : Math.max(0, (data.current - from) / (to - from));
                return (float) (width * (i + fraction) / count);
            }
            from = to;
        }
        return width;
    }

    private void drawCentered(Canvas canvas, String text, float x, float baseline) {
        float textWidth = paint.measureText(text);
        // Centres the text on x but keeps it inside the view.
        canvas.drawText(text, Math.max(0, Math.min(getWidth() - textWidth, x - textWidth / 2)), baseline, paint);
    }

    private static String plain(double value) {
        // Drops trailing zeros without scientific notation, so 100.0 prints as 100 and 1.50 as
        // 1.5.
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /**
     * current: the value reached; type: 1 or 3 for sales (money), others for item counts; levels
     * in rising order of target.
     */
    public static class SaleProgressData {
        public final double current;
        public final int type;
        public final List<Level> levels;

        public SaleProgressData(double current, int type, List<Level> levels) {
            this.current = current;
            this.type = type;
            // A null list becomes an empty one, so onDraw's isEmpty check covers it.
            this.levels = levels == null ? new ArrayList<Level>() : levels;
        }

        public boolean isSales() {
            return type == 1 || type == 3;
        }

        public static class Level {
            public final double target;
            public final double award;

            public Level(double target, double award) {
                this.target = target;
                this.award = award;
            }
        }
    }
}
