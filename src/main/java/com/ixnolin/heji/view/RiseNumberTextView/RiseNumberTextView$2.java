package com.ixnolin.heji.view.RiseNumberTextView;

import android.animation.ValueAnimator;

public class RiseNumberTextView$2 implements ValueAnimator.AnimatorUpdateListener {
    public RiseNumberTextView textView;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Shows the animated value unformatted, so an Integer 42 shows as "42"; the last frame
        // resets riseValue and notifies.
        textView.setText(animation.getAnimatedValue().toString());
        if (animation.getAnimatedFraction() >= 1f) {
            textView.riseValue = 0;
            if (null != textView.endListener) {
                textView.endListener.onEnd();
            }
        }
    }
}
