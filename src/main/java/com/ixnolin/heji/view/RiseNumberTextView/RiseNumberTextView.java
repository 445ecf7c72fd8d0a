/*
 * Text view that counts an integer from fromNumber to toNumber over duration and shows each
 * frame's value. Callers set the range and duration, then call start(). The update listener writes
 * the text on every frame, and on the final frame it zeroes riseValue and calls endListener.
 * Detaching the view from its window drops the animator.
 */
package com.ixnolin.heji.view.RiseNumberTextView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.ixnolin.heji.R;

import java.text.DecimalFormat;

public class RiseNumberTextView extends TextView implements IRaiseNumber {

    /**
     * The pattern has two fixed decimals and no grouping, so 5 formats as "5.00" and 1234 as
     * "1234.00".
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("##0.00");
    public ValueAnimator animator;

    public EndListener endListener = null;

    /**
     * Both listeners set this to 0 on the last frame.
     */
    public int riseValue;
    public int fromNumber;
    public int toNumber;
    /**
     * Milliseconds passed to ValueAnimator.setDuration. It stays 0 until setDuration is called.
     */
    public long duration;

    public RiseNumberTextView(Context context) {
        this(context, null);
    }

    /**
     * Applies the color resource and a 30 dip text size. The three-argument constructor leaves the
     * style's own values.
     */
    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setNumberRange(int fromNumber, int toNumber) {
        this.fromNumber = fromNumber;
        this.toNumber = toNumber;
    }

    /**
     * Counts the text up from the range's start to its end over the duration; the last frame
     * tells the end listener.
     */
    public void start() {
        // Cancelling the old animator first keeps two animations from writing to the same text.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(fromNumber, toNumber);
        animator.setDuration(duration);
        PlainValueUpdateListener updateListener = new PlainValueUpdateListener();
        // The listener holds this view directly, so the view must be set before the animator
        // starts.
        updateListener.textView = this;
        animator.addUpdateListener(updateListener);
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        // Listeners are removed before cancel so no update reaches the detached view. Any
        // exception is swallowed, so super.onDetachedFromWindow still runs.
        try {
            if (animator != null) {
                animator.removeAllUpdateListeners();
                animator.removeAllListeners();
                animator.cancel();
                animator = null;
            }
        } catch (Exception e) {

        }
        super.onDetachedFromWindow();
    }

    public void setOnEndListener(EndListener listener) {
        this.endListener = listener;
    }

    public interface EndListener {
        void onEnd();
    }

    public static class DecimalValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public RiseNumberTextView textView;

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            RiseNumberTextView view = this.textView;
            // The Integer from ofInt is turned into text, parsed as a float and formatted, so 42
            // becomes "42.00".
            view.setText(view.decimalFormat.format(
                    Float.parseFloat(animation.getAnimatedValue().toString())));
            // The fraction reaches 1 only on the final frame, and a cancelled animation stops
            // before that frame.
            if (animation.getAnimatedFraction() >= 1f) {
                textView.riseValue = 0;
                if (null != textView.endListener) {
                    textView.endListener.onEnd();
                }
            }
        }
    }

    public static class PlainValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public RiseNumberTextView textView;

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Shows the raw integer, so 42 is shown as "42".
            textView.setText(animation.getAnimatedValue().toString());
            if (animation.getAnimatedFraction() >= 1f) {
                textView.riseValue = 0;
                if (null != textView.endListener) {
                    textView.endListener.onEnd();
                }
            }
        }
    }
}
