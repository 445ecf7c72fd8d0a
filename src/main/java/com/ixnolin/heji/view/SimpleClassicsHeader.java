/*
 * Acts as a refresh-layout header that is an empty FrameLayout. Its only work is in onMoving,
 * which scales the view given to setTarget from its top edge in proportion to the pull offset; the
 * other callbacks do nothing. Until setTarget is called, moves are ignored.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Refresh header that draws nothing itself: while the list is pulled down, it stretches its target
 * view (a background above the list) downwards from the target's top by the pulled distance.
 */
public class SimpleClassicsHeader extends FrameLayout implements RefreshHeader {
    private View target;

    public SimpleClassicsHeader(@NonNull Context context) {
        this(context, null);
    }

    public SimpleClassicsHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTarget(View target) {
        this.target = target;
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
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Skips when no target is set or the target has not been laid out yet, which also avoids
        // dividing by a zero height.
        if (target == null || target.getHeight() == 0) {
            return;
        }
        // The scale grows by the pulled distance over the target's height: a 200 px target pulled
        // 100 px becomes 1.5. Negative offsets are floored to 0, so the target never shrinks below
        // scale 1.
        float scale = 1 + Math.max(0, offset) / (float) target.getHeight();
        target.setPivotX(target.getWidth() / 2f);
        // A pivot at the top center keeps the top edge fixed, so the target extends downward and
        // equally to both sides.
        target.setPivotY(0);
        target.setScaleX(scale);
        target.setScaleY(scale);
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Returns 0 ms as the finish animation time.
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }
}
