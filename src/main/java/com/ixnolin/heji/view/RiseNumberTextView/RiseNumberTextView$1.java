package com.ixnolin.heji.view.RiseNumberTextView;

import android.animation.ValueAnimator;

public class RiseNumberTextView$1 implements ValueAnimator.AnimatorUpdateListener {
    public RiseNumberTextView textView;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        RiseNumberTextView view = this.textView;
        // Shows the animated value with two decimals; on the last frame (fraction 1) it resets
        // riseValue and fires the end listener.
        view.setText(view.decimalFormat.format(
                Float.parseFloat(animation.getAnimatedValue().toString())));
        if (animation.getAnimatedFraction() >= 1f) {
            textView.riseValue = 0;
            if (null != textView.endListener) {
                textView.endListener.onEnd();
            }
        }
    }
}
