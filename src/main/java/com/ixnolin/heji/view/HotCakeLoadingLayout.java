/*
 * Provides a loading overlay that swallows all touches. The constructor inflates
 * hot_cake_loading_layout into this FrameLayout, binds its HotCakeLoadingProgressBar with
 * ButterKnife, and registers itself as the bar's animation listener. The bar's start, end and
 * cancel events are then relayed to whatever listener the owner has set, if any.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolin.heji.R;

public class HotCakeLoadingLayout extends FrameLayout implements HotCakeLoadingProgressBar.OnProgressBarAnimationListener{
    @BindView(R.id.loading_bar)
    HotCakeLoadingProgressBar hotCakeLoadingProgressBar;
    /**
     * Listener set by the owner; while it is null, the bar's events are dropped.
     */
    private HotCakeLoadingProgressBar.OnProgressBarAnimationListener listener;
    public HotCakeLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        // Inflation must come first, because binding looks up R.id.loading_bar among the children
        // just added, and the listener can only be registered once that field is set.
        inflate(getContext(), R.layout.hot_cake_loading_layout, this);
        ButterKnife.bind(this);
        hotCakeLoadingProgressBar.setOnProgressBarAnimationListener(this);
    }

    public HotCakeLoadingProgressBar.OnProgressBarAnimationListener getOnProgressBarAnimationListener() {
        return listener;
    }

    public void setOnProgressBarAnimationListener(HotCakeLoadingProgressBar.OnProgressBarAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onEnd() {
        if (listener != null) {
            listener.onEnd();
        }
    }

    @Override
    public void onCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    // Consume all touches so views underneath the loading overlay get none
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
