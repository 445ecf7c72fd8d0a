/*
 * A full-area loading page made of a light background and one centered icon. The icon spins while
 * the view is visible. Each change to VISIBLE rebuilds the rotation animator, and hiding or
 * detaching the view stops it.
 */
package com.ixnolin.heji.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnolin.heji.R;

/** 加载动画 */
public class LoadingPageLayout extends FrameLayout {

  public ImageView loadingIcon;
  public ValueAnimator rotateAnimator;

  public LoadingPageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  /**
   * Listeners are removed before cancel so that no further update or end callback reaches the
   * icon. Any exception during teardown is ignored.
   */
  public final void stopAnimation() {
    try {
      if (rotateAnimator != null) {
        rotateAnimator.removeAllUpdateListeners();
        rotateAnimator.removeAllListeners();
        rotateAnimator.cancel();
      }
    } catch (Exception ignored) {
    }
  }

  public final void initView() {
    setBackgroundColor(getResources().getColor(R.color.color_F5F6F7));
    loadingIcon = new ImageView(getContext());
    LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    lp.gravity = Gravity.CENTER;
    loadingIcon.setImageResource(R.mipmap.loading_page_icon);
    loadingIcon.setLayoutParams(lp);
    loadingIcon.setScaleType(ImageView.ScaleType.CENTER);
    // Clearing first leaves the icon as the only child, even if initView runs again.
    removeAllViews();
    addView(loadingIcon);
  }

  /**
   * Stops the endless animator before detaching, so it does not keep running for a view that is
   * gone.
   */
  @Override public void onDetachedFromWindow() {
    stopAnimation();
    super.onDetachedFromWindow();
  }

  @Override public void onVisibilityChanged(@NonNull View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    // Calls that arrive before initView has created the icon are skipped.
    if (loadingIcon != null) {
      if (visibility == VISIBLE) {
        // Any animator already running is stopped first, so repeated VISIBLE changes never run two
        // rotations at once.
        stopAnimation();
        // One full turn every 600 ms, repeating forever. The negated value turns the icon
        // counterclockwise.
        rotateAnimator = ValueAnimator.ofInt(0, 360);
        rotateAnimator.setDuration(600);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
          public void onAnimationUpdate(ValueAnimator animation) {
            int animatedValue = (int) animation.getAnimatedValue();
            loadingIcon.setRotation(-1f * animatedValue);
          }
        });
        rotateAnimator.start();
      } else {
        stopAnimation();
      }
    }
  }
}
