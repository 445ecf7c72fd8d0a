/*
 * A load-more footer for a SmartRefresh layout, built from an inflated layout holding a pull
 * arrow, a RefreshCircleView and a message line. The layout pushes each state change through
 * onStateChanged. During pull and release the arrow shows and flips between 180 and 0 degrees.
 * During loading the arrow is swapped for the spinning ring. The only shared state is the three
 * static prompt strings, which every instance reads.
 */
package com.ixnolin.heji.view.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.ixnolin.heji.R;

/**
 * 圆环加载footer
 */

public class LoadCircleFooter extends FrameLayout implements RefreshFooter {
    public View pullIcon;
    public RefreshCircleView circleView;
    public TextView msgText;
    public int finishDuration = 500;
    public final int textColor;

    /**
     * These static prompts are shared by all footers, so changing one affects every instance from
     * its next state change.
     */
    public static String pullUpText = "上拉即可加载...";
    public static String releaseText = "释放可以加载...";
    public static String loadingText = "加载中...";

    public LoadCircleFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        final TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.RefreshCircleHeaderView);

        // refreshColor is the colour attribute that the header and RefreshCircleView also read.
        // It falls back to the 666666 colour resource.
        textColor = typedArray.getColor(R.styleable.RefreshCircleHeaderView_refreshColor,
                ContextCompat.getColor(context, R.color.color_666666));
        typedArray.recycle();
        // This must run after textColor is assigned, because initViews applies it to the message
        // text.
        initViews();
    }

    public final void initViews() {
        // The layout is inflated directly into this FrameLayout, and the three lookups below
        // depend on ids that exist in that layout.
        inflate(getContext(), R.layout.refresh_circle_footer_layout, this);

        pullIcon = findViewById(R.id.v_load_pull_icon);
        circleView = (RefreshCircleView) findViewById(R.id.rotation_circle_view);
        msgText = findViewById(R.id.tv_refresh_msg);

        msgText.setTextColor(textColor);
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

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // This is the value handed back to the refresh layout when loading finishes: 500 unless
        // setFinishDuration changed it.
        return finishDuration;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returning false means this footer keeps no no-more-data state of its own.
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // If the views were never bound, the state change is ignored rather than failing on a null
        // view.
        if (circleView == null) {
            return;
        }
        // The status is set first so that the ring's draw picks the spinning or the fixed start
        // angle. A LoadFinish status also stops its animator.
        circleView.setCurrentStatus(newState);
        // The ring's own icon is always hidden here, because the separate pullIcon view shows the
        // arrow.
        circleView.setIsShowIcon(false);
        switch (newState) {
            case None:
            case PullUpToLoad:
                pullIcon.setVisibility(VISIBLE);
                circleView.setVisibility(GONE);
                // The arrow rotates to 180 degrees here and back to 0 on ReleaseToLoad, so it
                // flips as the drag crosses the release point.
                pullIcon.animate().rotation(180);
                msgText.setText(pullUpText);
                break;
            case Loading:
            case LoadReleased:
                pullIcon.setVisibility(GONE);
                circleView.setVisibility(VISIBLE);
                // With the default maxProgress of 100, a progress of 90 gives a sweep of 90 * -380
                // / 100 = -342 degrees, which leaves a gap in the ring while it spins.
                circleView.setProgress(90);
                circleView.startAnimator();
                msgText.setText(loadingText);
                break;
            // Visibility is not touched here, so the arrow and ring stay as the pull state left
            // them. Any state not listed only updates the ring status.
            case ReleaseToLoad:
                msgText.setText(releaseText);
                pullIcon.animate().rotation(0);
                break;
        }
    }


    public void setFinishDuration(int duration) {
        this.finishDuration = duration;
    }
}
