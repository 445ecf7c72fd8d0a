/*
 * A pull-up footer built in code rather than inflated. It is a horizontal row with an arrow image
 * and a title, centred in this view, with prompts for continuing to a detail page. The constructor
 * fixes the spinner style, the views and the vertical padding. onMeasure later restores or drops
 * that padding depending on the height spec. onStateChanged swaps the title text and rotates or
 * hides the arrow. The RefreshKernel arrives in onInitialized and is kept for later background and
 * remeasure requests, so the colour and text-size setters only reach the layout once it exists.
 * primaryColor and accentColor are nullable, which lets setPrimaryColors tell explicit colours
 * from theme colours.
 */
package com.ixnolin.heji.view.refresh;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.internal.PaintDrawable;
import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;

/**
 * 销售明细footer
 */

public class LoadMoreSaleDetailFooter extends InternalAbstract implements RefreshFooter {
    /**
     * This background colour is handed to the kernel in onInitialized. It is 0 unless
     * setPrimaryColor ran earlier.
     */
    public int backgroundColor = 0;
    /**
     * This value is returned from onFinish.
     */
    public int finishDuration = 20;
    /**
     * The resolved top and bottom padding are kept here so that onMeasure can put them back after
     * zeroing them for an exact height. The constructor overwrites the defaults of 20.
     */
    public int paddingTop = 20;
    public int paddingBottom = 20;
    /**
     * This is null until onInitialized, and every setter that uses it checks for null first.
     */
    public RefreshKernel kernel;
    /**
     * A null here means no explicit colour was set, which lets setPrimaryColors fill it from the
     * theme.
     */
    public Integer primaryColor;
    public Integer accentColor;
    public ImageView arrowView;
    public ArrowDrawable arrowDrawable;
    public TextView titleView;
    public LinearLayout contentLayout;

    /**
     * These static prompts are shared by every instance and are read on each state change.
     */
    public static String pullToDetailText = "继续上拉跳转到详情页面";
    public static String releaseToDetailText = "松开跳转到详情页面";
    public static String jumpingText = "跳转详情页面中...";


    public LoadMoreSaleDetailFooter(Context context) {
        this(context, null);
    }

    public LoadMoreSaleDetailFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreSaleDetailFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // mSpinnerStyle is an inherited field. It starts as Translate here, and setSpinnerStyle
        // can replace it.
        mSpinnerStyle = SpinnerStyle.Translate;

        arrowView = new ImageView(context);
        arrowView.setImageResource(R.mipmap.load_more_footer_arrow_icon);

        titleView = new TextView(context);
        titleView.setTextColor(0xff666666);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.setGravity(Gravity.CENTER);

        arrowView.setId(2);
        titleView.setId(1);
        contentLayout.setId(android.R.id.widget_frame);

        ViewGroup thisGroup = this;
        // This local ViewGroup shadows the field for the rest of the constructor, so the addView
        // calls below go through the ViewGroup overloads.
        ViewGroup contentLayout = this.contentLayout;

        RelativeLayout.LayoutParams lpContentLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT keeps the arrow-and-title row centred both ways within this view.
        lpContentLayout.addRule(CENTER_IN_PARENT);
        thisGroup.addView(contentLayout, lpContentLayout);

        LinearLayout.LayoutParams lpArrowView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This puts an 8 dp gap between the arrow and the title.
        lpArrowView.rightMargin = PhoneUtils.dp2px(Cxt.getAppContext(), 8);
        contentLayout.addView(arrowView, lpArrowView);
        contentLayout.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Each vertical padding that is 0 becomes 20 dp, and any non-zero padding is kept. The
        // result is assigned to the fields inside the setPadding arguments. For example, a top of
        // 0 and a bottom of 12 px gives a top of dp2px(20) and a bottom of 12.
        if (getPaddingTop() == 0) {
            if (getPaddingBottom() == 0) {
                setPadding(getPaddingLeft(), paddingTop = PhoneUtils.dp2px(Cxt.getAppContext(), 20)
                        , getPaddingRight(), paddingBottom = PhoneUtils.dp2px(Cxt.getAppContext(), 20));
            } else {
                setPadding(getPaddingLeft(), paddingTop = PhoneUtils.dp2px(Cxt.getAppContext(), 20)
                        , getPaddingRight(), paddingBottom = getPaddingBottom());
            }
        } else {
            if (getPaddingBottom() == 0) {
                setPadding(getPaddingLeft(), paddingTop = getPaddingTop(), getPaddingRight(), paddingBottom = PhoneUtils.dp2px(Cxt.getAppContext(), 20));
            } else {
                // Both paddings are already non-zero, so nothing is reapplied and they are only
                // recorded.
                paddingTop = getPaddingTop();
                paddingBottom = getPaddingBottom();
            }
        }

        // In the layout editor the arrow is hidden and only the title shows.
        if (isInEditMode()) {
            arrowView.setVisibility(GONE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // This cancels any pending rotation started in onStateChanged once the view leaves the
            // window.
            arrowView.animate().cancel();
        }
    }


    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        return finishDuration;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        // The kernel is kept for later setters, and the background is drawn at once with
        // backgroundColor.
        this.kernel = kernel;
        this.kernel.requestDrawBackgroundFor(this, backgroundColor);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height drops the vertical padding so the content fits the given size. Any other
        // mode restores the stored padding, so the view wraps its content plus 20 dp on each side
        // by default.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
        } else {
            setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), paddingBottom);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        // This delegates to onStartAnimator, which does nothing, so releasing has no visual effect
        // of its own.
        onStartAnimator(layout, height, maxDragHeight);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        ImageView arrowView = this.arrowView;
        switch (newState) {
            // None has no break and falls through into PullUpToLoad. It re-shows the arrow hidden
            // by the loading states, then sets the same text and 180-degree rotation.
            case None:
                arrowView.setVisibility(VISIBLE);
            case PullUpToLoad: {
                titleView.setText(pullToDetailText);
                arrowView.animate().rotation(180);
                break;
            }
            // While loading, the arrow is removed and only the jumping text remains.
            case Loading:
            case LoadReleased: {
                arrowView.setVisibility(GONE);
                titleView.setText(jumpingText);
                break;
            }
            case ReleaseToLoad: {
                titleView.setText(releaseToDetailText);
                arrowView.animate().rotation(0);
                break;
            }
            // Refreshing only hides the arrow and leaves the title text as it was.
            case Refreshing: {
                arrowView.setVisibility(GONE);
                break;
            }
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Returning false means this footer keeps no no-more-data state.
        return false;
    }

    /**
     * 设置中心颜色
     */
    public void setAccentColor(@ColorInt int accentColor) {
        this.accentColor = accentColor;
        // The title takes the colour at once. The arrow is recoloured only when an ArrowDrawable
        // is held.
        titleView.setTextColor(accentColor);
        if (arrowDrawable != null) {
            arrowDrawable.setColor(accentColor);
        }
    }

    /**
     * 设置中心颜色
     */
    public void setAccentColorId(@ColorRes int accentColorId) {
        setAccentColor(ContextCompat.getColor(getContext(), accentColorId));
    }

    /**
     * 设置主要颜色
     */
    public void setPrimaryColor(@ColorInt int primaryColor) {
        // The chained assignment updates both the drawn background and the explicit primaryColor.
        // Before onInitialized, the new colour is picked up there through backgroundColor.
        this.backgroundColor = this.primaryColor = primaryColor;
        if (kernel != null) {
            kernel.requestDrawBackgroundFor(this, this.primaryColor);
        }
    }

    /**
     * 设置主要颜色
     */
    public void setPrimaryColorId(@ColorRes int primaryColorId) {
        setPrimaryColor(ContextCompat.getColor(getContext(), primaryColorId));
    }

    /**
     * 设置箭头Drawable资源
     */
    public void setArrowDrawable(Drawable drawable) {
        // Clearing arrowDrawable means later accent colours no longer try to tint the arrow.
        arrowDrawable = null;
        arrowView.setImageDrawable(drawable);

    }

    /**
     * 设置箭头Drawable资源
     */
    public void setArrowResource(@DrawableRes int resId) {
        arrowDrawable = null;
        arrowView.setImageResource(resId);
    }


    public void setDrawableMarginRight(float dp) {
        final ImageView arrow = arrowView;
        ViewGroup.MarginLayoutParams lpArrow = (ViewGroup.MarginLayoutParams) arrow.getLayoutParams();
        arrow.setLayoutParams(lpArrow);
    }

    public void setDrawableSize(float dp) {
        final ImageView arrow = arrowView;
        ViewGroup.LayoutParams lpArrow = arrow.getLayoutParams();
        arrow.setLayoutParams(lpArrow);
    }

    /**
     * 设置箭头大小
     */
    public void setDrawableArrowSize(float dp) {
        final ImageView arrow = arrowView;
        ViewGroup.LayoutParams lpArrow = arrow.getLayoutParams();
        // Width and height both get the same converted size, so the arrow becomes square.
        lpArrow.height = lpArrow.width = PhoneUtils.dp2px(Cxt.getAppContext(), dp);
        arrow.setLayoutParams(lpArrow);
    }

    /**
     * 设置文本大小
     */
    public void setTextSizeTitle(float sp) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        if (kernel != null) {
            // The footer height depends on the text size, so the layout is asked to measure it
            // again once initialized.
            kernel.requestRemeasureHeightFor(this);
        }
    }

    /**
     * 设置完成延迟，结束刷新的延迟时长
     */
    public void setFinishDuration(int delay) {
        this.finishDuration = delay;
    }

    /**
     * 设置列表坐标方式
     */
    public void setSpinnerStyle(SpinnerStyle style) {
        this.mSpinnerStyle = style;
    }

    /**
     * 设置主要颜色
     */
    @Deprecated
    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        // Theme colours apply only where nothing was set explicitly. colors[0] becomes the
        // background unless the background is a bitmap or primaryColor is set. primaryColor is
        // then reset to null so later theme calls still apply.
        if (colors.length > 0) {
            if (!(getBackground() instanceof BitmapDrawable) && primaryColor == null) {
                setPrimaryColor(colors[0]);
                primaryColor = null;
            }
            if (accentColor == null) {
                // For the accent, colors[1] is used if it exists. Otherwise white is used, or grey
                // 0xff666666 when colors[0] is white. For example, {0xffffffff} gives grey text.
                if (colors.length > 1) {
                    setAccentColor(colors[1]);
                } else {
                    setAccentColor(colors[0] == 0xffffffff ? 0xff666666 : 0xffffffff);
                }
                // This resets to null so the accent stays marked as not explicitly set.
                accentColor = null;
            }
        }
    }
}
