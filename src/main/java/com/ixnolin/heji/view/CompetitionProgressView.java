/*
 * Draws the value text at the top, then a rounded track across the full width and a rounded fill
 * whose right edge is width × progress. Under the bar it draws the progress text centred on the
 * fill's end but kept inside the view. setProgress either sets the fraction at once or runs a
 * ValueAnimator from 0 to the target and redraws each frame; onMeasure asks for a 48 dp height.
 */
package com.ixnolin.heji.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Competition figure: the value text on top, and under it a bar filled to the progress fraction
 * with the progress text at the fill's end.
 */
public class CompetitionProgressView extends View {
    /**
     * Opaque ARGB colours for the track, the fill and both texts.
     */
    private static final int TRACK_COLOR = 0xFFF2F2F2;
    private static final int FILL_COLOR = 0xFFFF5347;
    private static final int TEXT_COLOR = 0xFF333333;

    /**
     * One Paint serves every draw step, so each step sets its own colour, size and typeface first.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private String valueText = "";
    private boolean valueBold;
    private String progressText = "";
    private float progress;
    /**
     * Held so that a later setProgress can cancel a running animation before starting another.
     */
    private ValueAnimator animator;

    public CompetitionProgressView(Context context) {
        this(context, null);
    }

    public CompetitionProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setValueText(String valueText, boolean bold) {
        this.valueText = valueText;
        this.valueBold = bold;
        invalidate();
    }

    /**
     * progress is a fraction (0.49 fills 49%); the fill grows to it over animationDuration ms,
     * at once when that is 0.
     */
    public void setProgress(String progressText, float progress, int animationDuration) {
        this.progressText = progressText;
        // Clamped to 0..1: 1.3 becomes 1, and -0.2 becomes 0.
        float target = Math.max(0f, Math.min(1f, progress));
        if (animator != null) {
            // Cancelling stops the old animation's updates, so they cannot overwrite the new
            // progress.
            animator.cancel();
        }
        if (animationDuration <= 0) {
            this.progress = target;
            invalidate();
            return;
        }
        // Each animation starts from 0, not from the current fill, so going from 0.5 to 0.6 shows
        // the bar growing again from empty.
        animator = ValueAnimator.ofFloat(0f, target);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                CompetitionProgressView.this.progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec; height defaults to 48 dp, which resolveSize caps under
        // AT_MOST and replaces under EXACTLY.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) dp(48), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        paint.setColor(TEXT_COLOR);
        paint.setTextSize(dp(16));
        paint.setTypeface(valueBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // The y argument is the text baseline, 16 dp down, not the top of the text.
        canvas.drawText(valueText, 0, dp(16), paint);

        float barTop = dp(26);
        float barHeight = dp(8);
        paint.setColor(TRACK_COLOR);
        rect.set(0, barTop, width, barTop + barHeight);
        canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, paint);
        paint.setColor(FILL_COLOR);
        // The fill reuses the track rectangle with a shorter right edge; at progress 0 it has no
        // width.
        rect.right = width * progress;
        canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, paint);

        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(dp(11));
        float textWidth = paint.measureText(progressText);
        // Centres the text on the fill's end, clamped inside the view. With width 300, progress
        // 0.49 and a 40 px text, x is 147 − 20 = 127; at progress 1 the clamp gives 300 − 40 =
        // 260.
        float textLeft = Math.max(0, Math.min(width - textWidth, width * progress - textWidth / 2));
        // The baseline sits 12 dp below the bar, 46 dp from the top, inside the 48 dp measured
        // height.
        canvas.drawText(progressText, textLeft, barTop + barHeight + dp(12), paint);
    }
}
