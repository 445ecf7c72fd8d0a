/*
 * Animates the bar's progress from a start value to an end value over 3000 ms with deceleration.
 * It reports start, end and cancel to an optional listener. Each new animation first ends any
 * running one. setHadHotCakeData chooses the range from the last animated value. Detaching from
 * the window removes all listeners and drops the animator.
 */
package com.ixnolin.heji.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

/**
 * 热销加载进度条
 */
public class HotCakeLoadingProgressBar extends ProgressBar {

    /**
     * Last value applied by the animator, read by setHadHotCakeData to decide where to resume.
     */
    public int progress;
    public ValueAnimator animator;
    public HotCakeLoadingProgressBar.OnProgressBarAnimationListener animationListener;

    public HotCakeLoadingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateProgress(int start, int end) {
        // A running animation is ended first, which jumps it to its final value and notifies
        // onEnd, before any new animation starts.
        if (animator != null && animator.isRunning()) {
            animator.end();
            animator.cancel();
        }

        // The range is rejected if start is greater than end or either value is negative. For (50,
        // 20) the old animation is still stopped and nothing new starts.
        if (start > end || start < 0 || end < 0) {
            return;
        }
        animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(3000);
        animator.setRepeatCount(0);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt produces Integer values, so the cast unboxes each frame's value.
                int curValue = (int) animation.getAnimatedValue();
                progress = curValue;
                setProgress(curValue);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (animationListener != null) {
                    animationListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationListener != null) {
                    animationListener.onEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (animationListener != null) {
                    animationListener.onCancel();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }


    public OnProgressBarAnimationListener getOnProgressBarAnimationListener() {
        return animationListener;
    }


    @Override
    public void onDetachedFromWindow() {
        // Listeners are removed before the cancel, so onCancel is not delivered after detach.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            if (animator.isRunning()) {
                animator.cancel();
            }
            // Once this is null, setHadHotCakeData takes its 0-to-100 branch until a new animation
            // is created.
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    public void setHadHotCakeData(boolean hadHotCakeData) {
        // Progress 85 with an existing animator restarts at 70 and runs to 100. Progress 40, or no
        // animator, runs from 0 to 100.
        if (animator != null && progress > 70) {
            animateProgress(70, 100);
        } else {
            animateProgress(0, 100);
        }
    }

    public void setOnProgressBarAnimationListener(OnProgressBarAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public interface OnProgressBarAnimationListener {
        void onStart();

        void onEnd();

        void onCancel();
    }
}
