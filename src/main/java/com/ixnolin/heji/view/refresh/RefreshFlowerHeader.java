/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout: a frame holding an inflated image that
 * spins while a refresh runs. The constructors inflate the layout and look up the image once. The
 * refresh layout then drives the header through the RefreshHeader callbacks, many of which are
 * left empty here. Only onStateChanged acts: it starts a rotation on Refreshing and cancels it on
 * RefreshFinish, and rotateAnimation holds the last animation started so that the cancel reaches
 * it.
 */
package com.ixnolin.heji.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.ixnolin.heji.R;

public class RefreshFlowerHeader extends FrameLayout implements RefreshHeader {
    /**
     * 旋转ImageView
     */
    public ImageView flowerImage;
    /**
     * RotateAnimation
     */
    public RotateAnimation rotateAnimation;

    public RefreshFlowerHeader(@NonNull Context context) {
        // Passes null attributes so that both constructors end up running initView.
        this(context, null);
    }

    public RefreshFlowerHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public final void initView() {
        // The layout is attached to this frame, so the lookup below finds iv_flower among its
        // children; if the id is absent, flowerImage stays null and onStateChanged skips all
        // animation.
        inflate(getContext(), R.layout.refresh_flower_header_layout, this);

        flowerImage = (ImageView) findViewById(R.id.iv_flower);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height
            , int maxDragHeight) {
        if (percent > 1) {
            percent = (float) 1;
        }
        if (flowerImage != null) {

        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height
            , int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height
            , int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Tells the refresh layout to wait 200 ms after the refresh finishes before closing the
        // header; the success flag does not change the delay.
        return 200; // delay milliseconds finishing animation
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Returning false declines horizontal drag, so onHorizontalDrag has nothing to handle.
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState
            , @NonNull RefreshState newState) {
        if (flowerImage == null) return;
        switch (newState) {
            case None:
                break;
            case PullDownToRefresh:
                break;
            case ReleaseToRefresh:
                break;
            case Refreshing:
                // States other than Refreshing and RefreshFinish leave any running rotation
                // untouched.
                startRotation();
                break;
            case RefreshFinish:
                cancelRotation();
                break;
            default:
                break;
        }
    }

    public final void startRotation() {
        // Builds a fresh animation on every call and replaces the field: one full turn about the
        // image centre (pivot at half its width and height) every 300 ms, repeated without end
        // after a 10 ms start delay.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        LinearInterpolator lir = new LinearInterpolator();
        rotateAnimation.setInterpolator(lir);
        rotateAnimation.setDuration(300);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        // Without fill-after, the image returns to its unrotated pose once the animation is
        // cancelled.
        rotateAnimation.setFillAfter(false);
        rotateAnimation.setStartOffset(10);
        flowerImage.startAnimation(rotateAnimation);
    }

    public final void cancelRotation() {
        // Null until the first Refreshing state, so cancelling before any refresh does nothing.
        if (rotateAnimation != null) {
            try {
                rotateAnimation.cancel();
            } catch (Exception e) {
            }
        }
    }
}
