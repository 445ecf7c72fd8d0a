/*
 * A labeled horizontal bar whose width is progressRatio times the screen width minus 48 dp. The
 * title, value, ratio, minimum height and both drawables are read from attributes in the
 * constructor. initView then inflates the layout and applies them in one pass. Later changes to
 * the public fields take effect only when updateTexts, applyBarDrawable or updateBarWidth are
 * called.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;

/**
 * 收益进度图
 */
public class IncomeSourceProgressView extends FrameLayout {
    public TextView titleView;
    public TextView valueView;
    public FrameLayout progressRoot;

    public String rewardValue;

    public Drawable primaryDrawable;  //进度条样式
    public Drawable secondaryDrawable;
    public float progressRatio; // 进度比例
    public String rewardTitle;
    public View progressBar;

    /**
     * 0 selects primaryDrawable and 1 selects secondaryDrawable; any other value leaves the bar's
     * background from the layout. The field starts at 0 and is not read from attributes.
     */
    public int barStyle;



    /**
     * Height in pixels given to progressRoot in initView; it is fixed once the constructor has
     * run.
     */
    public final int minHeight;

    public IncomeSourceProgressView(@NonNull Context context) {
        this(context, null);
    }

    public IncomeSourceProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IncomeSourceProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IncomeSourceProgressView);
        // 默认 25
        minHeight = typedArray.getDimensionPixelSize(R.styleable.IncomeSourceProgressView_sourceMinHeight,
                PhoneUtils.dip2px(Cxt.getAppContext(), 25));
        rewardTitle = typedArray.getString(R.styleable.IncomeSourceProgressView_sourceRewardTitle);
        rewardValue = typedArray.getString(R.styleable.IncomeSourceProgressView_sourceRewardValue);
        progressRatio = typedArray.getFloat(R.styleable.IncomeSourceProgressView_sourceProgressRatio, 0);
        // An exception from getDrawable is swallowed. The finally block then makes sure each
        // drawable falls back to a solid color, so neither is null afterward.
        try {
            primaryDrawable = typedArray.getDrawable(R.styleable.IncomeSourceProgressView_sourcePrimaryDrawable);
        } catch (Exception ignored) {
            // falls back to the default color below
        } finally {
            if (null == primaryDrawable) {
                primaryDrawable = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.color_FC5751));
            }
        }
        try {
            secondaryDrawable = typedArray.getDrawable(R.styleable.IncomeSourceProgressView_sourceSecondaryDrawable);
        } catch (Exception ignored) {
            // falls back to the default color below
        } finally {
            if (null == secondaryDrawable) {
                secondaryDrawable = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.color_FECB71));
            }
        }
        typedArray.recycle();
        // initView is called last because it reads every field set above.
        initView();
    }

    public final void initView() {
        inflate(getContext(), R.layout.act_income_progress_layout, this);
        progressRoot = findViewById(R.id.fl_progress_root);
        titleView = findViewById(R.id.tv_reward_title);
        valueView = findViewById(R.id.tv_reward_value);
        progressBar = findViewById(R.id.v_reward_progress);

        // The cast requires progressRoot to sit directly inside this FrameLayout, which it does
        // after inflate attaches the layout here.
        LayoutParams lp = (LayoutParams) progressRoot.getLayoutParams();
        lp.height = minHeight;
        progressRoot.requestLayout(); // 强制布局刷新

        updateTexts();
        applyBarDrawable();
        updateBarWidth();
    }

    public final void applyBarDrawable() {
        if (null != primaryDrawable && barStyle == 0) {
            progressBar.setBackground(primaryDrawable);
        }
        if (null != secondaryDrawable && barStyle == 1) {
            progressBar.setBackground(secondaryDrawable);
        }
    }


    public void setRewardTitle(String title) {
        if (TextUtils.isEmpty(title)) return;
        this.rewardTitle = title;
        titleView.setText(rewardTitle);
    }



    /**
     * For example, if the screen is 1080 px and 48 dp comes to 144 px, the available width is 936.
     * A ratio of 0.5 then gives a 468 px bar. The width is based on the screen, not on this view's
     * measured width.
     */
    public final void updateBarWidth() {
        int screenWidth = PhoneUtils.getScreenWidth(Cxt.getAppContext());

        // 屏幕宽度-左右padding（单位dp转px）
        int totalPadding = PhoneUtils.dip2px(Cxt.getAppContext(), 48);
        int availableWidth = screenWidth - totalPadding;

        // 计算目标宽度
        int targetWidth = 0;
        // A non-positive available width leaves the target at 0, so the bar collapses instead of
        // taking a negative width.
        if (availableWidth > 0) {
            targetWidth = (int) (availableWidth * progressRatio);
        }

        // 更新布局参数
        ViewGroup.LayoutParams lp = progressBar.getLayoutParams();
        lp.width = targetWidth;
        progressBar.requestLayout(); // 强制刷新布局
    }


    public final void updateTexts() {
        // This returns without doing anything if the views have not been inflated yet.
        if (null != titleView) {
            titleView.setText("" + rewardTitle);
            valueView.setText(rewardValue + "");
        }
    }
}
