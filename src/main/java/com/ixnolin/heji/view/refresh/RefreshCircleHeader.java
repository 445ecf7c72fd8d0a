/*
 * A pull-down refresh header that inflates a layout with a message, a time tip and a
 * RefreshCircleView ring. Colour, ring image and gravity come from XML attributes. onMoving turns
 * the drag fraction into ring progress, capped at 90, so the ring fills as the user pulls.
 * onStateChanged sets the prompt, shows or hides the ring's centre icon, and starts the ring
 * spinning while refreshing. The setters keep each field and the matching view in step.
 */
package com.ixnolin.heji.view.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.ixnolin.heji.R;

/**
 * 圆环下拉刷新header
 */
public class RefreshCircleHeader extends FrameLayout implements RefreshHeader {
    public RefreshCircleView arrowView;
    public TextView msgText;
    public LinearLayout contentLayout;
    public TextView timeText;
    public int gravity;
    public int progressColor;
    /**
     * This is never set in the constructor, so onFinish returns 0 until setFinishDuration is
     * called.
     */
    public int finishDuration;
    public int ringImageRes;

    public RefreshCircleHeader(@NonNull Context context) {
        this(context, null);
    }

    public RefreshCircleHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        final TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.RefreshCircleHeaderView);

        // One colour drives the message text, the ring stroke and the time text.
        progressColor = typedArray.getColor(R.styleable.RefreshCircleHeaderView_refreshColor,
                ContextCompat.getColor(context, R.color.color_666666));

        // This falls back to the grey down-arrow image when the attribute is absent.
        ringImageRes = typedArray.getResourceId(R.styleable.RefreshCircleHeaderView_refreshRingImage,
                R.mipmap.refresh_down_arrow_gray);

        gravity = typedArray.getInt(R.styleable.RefreshCircleHeaderView_refreshGravity,
                Gravity.CENTER);

        typedArray.recycle();
        // This runs after all attributes are read, because initViews applies gravity, colour and
        // ring image.
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.refresh_circle_header_layout, this);

        contentLayout = (LinearLayout) findViewById(R.id.ll_refresh_content);
        arrowView = (RefreshCircleView) findViewById(R.id.rcv_down_arrow);
        msgText = findViewById(R.id.tv_refresh_msg);
        timeText = findViewById(R.id.tv_refresh_time_tip);

        contentLayout.setGravity(gravity);
        msgText.setTextColor(progressColor);

        // setRingImage falls back to the default arrow if this resource cannot be decoded.
        arrowView.setRingImage(ringImageRes);
        arrowView.setRingProgressColor(progressColor);

        timeText.setTextColor(progressColor);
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
        // The fraction is clamped at 1 and scaled to 0..100, then capped at 90 below. For example,
        // 0.5 gives 50, and 1.4 gives 100 and then 90. A negative fraction passes through, and
        // setProgress clamps it to 0.
        int curProgress = (int) ((percent > 1 ? 1 : percent) * 100);
        if (arrowView == null) {
            return;
        }
        arrowView.setProgress(curProgress > 90 ? 90 : curProgress);
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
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
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (arrowView == null) {
            return;
        }
        // The status goes to the ring first, so it draws with the animated angle when refreshing
        // and stops its animator on RefreshFinish.
        arrowView.setCurrentStatus(newState);

        switch (newState) {
            // Idle and pulling hide the time tip and show the arrow icon inside the ring.
            case None:
            case PullDownToRefresh:
                timeText.setVisibility(GONE);
                contentLayout.setVisibility(VISIBLE);
                arrowView.setIsShowIcon(true);
                msgText.setText("下拉即可刷新...");
                break;

            // The spinner keeps whatever progress onMoving last set, so the spinning arc has that
            // length.
            case Refreshing:
                arrowView.setIsShowIcon(false);
                arrowView.startAnimator();
                msgText.setText("加载中...");
                break;
            // Releasing hides the icon and leaves only the arc with the release prompt.
            case ReleaseToRefresh:
                msgText.setText("释放即可刷新...");
                arrowView.setIsShowIcon(false);
                break;
        }
    }

    /**
     * This value is returned from onFinish.
     */
    public void setFinishDuration(int duration) {
        this.finishDuration = duration;
    }

    /**
     * 设置布局对齐方式
     *
     * @param gravity gravity
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        // The field and the content layout are updated together so both agree.
        contentLayout.setGravity(gravity);
    }

    /**
     * 设置进度颜色
     *
     * @param color color
     */
    public void setProgressColor(int color) {
        // This recolours the same three targets that initViews coloured.
        this.progressColor = color;

        msgText.setTextColor(color);
        arrowView.setRingProgressColor(color);
        timeText.setTextColor(color);
    }

    /**
     * 设置image资源
     *
     * @param drawableRes drawableRes
     */
    public void setRingImgResourceId(int drawableRes) {
        // The view decodes the image at once, falling back to the default arrow on failure.
        this.ringImageRes = drawableRes;
        arrowView.setRingImage(drawableRes);
    }
}
