/*
 * A SmartRefreshLayout pull-to-refresh header that shows one centred frame animation and plays it
 * while a refresh runs. The layout drives it through RefreshHeader callbacks. onReleased starts
 * the frames, and onStateChanged rewinds them to the first frame when the header is idle or being
 * pulled. After a finished refresh the frames are stopped 600 ms later, and detaching the view
 * also stops them. The header moves with the content and asks the layout to hold the finished
 * state for 500 ms.
 */
package com.ixnolin.heji.view.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.ixnolin.heji.R;
import com.prirarix.utils.GoHandler;

/**
 * 选点切换样式页眉
 */
public class PointSwitchHeader extends FrameLayout implements RefreshHeader {


    /**
     * The only child view, centred in this FrameLayout, and it carries the animation as its
     * background.
     */
    private ImageView imageView;
    /**
     * Shared by the state callbacks to start, rewind and stop the same frames, and it is null only
     * before initViews runs.
     */
    private AnimationDrawable animationDrawable;

    public PointSwitchHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Builds the header in code, so it must run once from the constructor before any refresh
     * callback touches animationDrawable.
     */
    private void initViews(){
        // Drops any children given to the layout, so the image is the only one.
        removeAllViews();

        imageView = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParams);
        addView(imageView);
        // Keeps the header at least 60dp tall, converted to pixels, even before the image has a
        // size.
        setMinimumHeight(DensityUtil.dp2px(60));
        // The cast requires R.drawable.points to be an animation-list drawable, and any other
        // drawable type throws ClassCastException here.
        animationDrawable = (AnimationDrawable)getResources().getDrawable(R.drawable.points);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        // Because the frames are the background, not the image content, the scale type set above
        // does not size them.
        imageView.setBackgroundDrawable(animationDrawable);
    }



    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header slide down together with the content instead of staying fixed
        // behind it.
        return SpinnerStyle.Translate;
    }


    /**
     * Called when the user lets go past the refresh trigger, so the frames run for the whole
     * refresh.
     */
    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        if(animationDrawable!=null){
            animationDrawable.start();
        }
    }

    /**
     * Left empty, so theme colours passed by the refresh layout do not change this header.
     */
    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    /**
     * The layout waits these 500 ms in the finished state before it closes the header.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        return 500;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States other than the three listed leave the animation as it is.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                if (animationDrawable != null) {
                    // Showing frame 0 again means the next pull always begins from the first
                    // frame, whatever frame the last refresh stopped on.
                    animationDrawable.selectDrawable(0);
                }
                break;
            // Stopping is delayed 600 ms, past the 500 ms hold returned by onFinish, so the frames
            // keep moving while the header closes.
            case RefreshFinish:
                //动画base at 0.6s
                GoHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception from stopping is swallowed, so the delayed task cannot
                        // crash the main loop.
                        try {
                            if (animationDrawable != null) {
                                animationDrawable.stop();
                            }
                        } catch (Exception e) {
                        }
                    }
                }, 600);
                break;
        }
    }


    /**
     * Stops the frames when the header leaves the window, so a refresh cut short does not leave
     * them running.
     */
    @Override
    protected void onDetachedFromWindow() {
        try {
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
        } catch (Exception e) {
        }
        // The parent is called after the animation has stopped.
        super.onDetachedFromWindow();
    }
}
