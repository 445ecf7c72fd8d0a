/*
 * A card built entirely in code. A vertical column on the left holds a title and subtitle, and an
 * amount and an arrow icon sit on the right. The title comes from the incomeRewardTitle attribute
 * at construction and can be replaced with setRewardTitle. The amount and subtitle are set through
 * updateReward, which also stores them in fields.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;

public class IncomeRewardView extends FrameLayout {
    public TextView subtitleView;

    /**
     * subtitle and amount hold the last values given to updateReward. initLayout applies them
     * again, so rebuilding the card keeps its content.
     */
    public String subtitle;

    public double amount;
    public TextView amountView;

    public TextView titleView;

    public String rewardTitle;

    public IncomeRewardView(@NonNull Context context) {
        this(context, null);
    }

    public IncomeRewardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IncomeRewardView);
        // A missing attribute yields null, which initLayout shows as "".
        rewardTitle = typedArray.getString(R.styleable.IncomeRewardView_incomeRewardTitle);
        typedArray.recycle();
        // This runs after rewardTitle is read, because initLayout sets the title text from that
        // field.
        initLayout();
    }

    public final void initLayout() {
        // Clearing children first lets initLayout be called again without adding duplicate views.
        removeAllViews();
        // 设置背景样式
        setBackgroundResource(R.drawable.bg_ffffff_rounded_8dp);


        // 左侧容器
        LayoutParams leftLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        leftLp.gravity = Gravity.CENTER_VERTICAL;

        LinearLayout leftLayout = new LinearLayout(getContext());
        leftLayout.setOrientation(LinearLayout.VERTICAL);
        leftLayout.setLayoutParams(leftLp);

        // 标题
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        titleView = new TextView(getContext());
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleView.setLayoutParams(titleParams);
        titleView.setText(TextUtils.isEmpty(rewardTitle) ? "" : rewardTitle);

        // 副标题
        LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        subtitleParams.topMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 4);
        subtitleView = new TextView(getContext());
        subtitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF8957));
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        subtitleView.setLayoutParams(subtitleParams);

        leftLayout.addView(titleView);
        leftLayout.addView(subtitleView);

        LayoutParams amountLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        amountLp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        // The amount and arrow both align right and are centered vertically. The 20 dp right
        // margin moves the amount to the left of the arrow so they do not overlap.
        amountLp.rightMargin = PhoneUtils.dip2px(Cxt.getAppContext(), 20);
        // 数量
        amountView = new TextView(getContext());
        amountView.setGravity(Gravity.CENTER_VERTICAL);
        amountView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        amountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        amountView.setLayoutParams(amountLp);

        // 右侧箭头
        LayoutParams ivLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        ivLp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(ivLp);
        imageView.setImageResource(R.mipmap.sale_manager_detail_list_arrow_icon);

        addView(leftLayout);
        addView(amountView);
        addView(imageView);

        setPadding(PhoneUtils.dip2px(Cxt.getAppContext(), 12), 0,
                PhoneUtils.dip2px(Cxt.getAppContext(), 12), 0);

        // During construction amount is 0 and subtitle is null, so the card starts with the
        // formatted zero and the subtitle hidden.
        updateReward(amount, subtitle);

    }
    public void updateReward(double amount, String subtitle) {
        this.amount = amount;
        this.subtitle = subtitle;
        amountView.setText("" + NumUtils.formatMoneyWan(amount));
        // A null or empty subtitle hides the view, so its placeholder text is never shown.
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
        subtitleView.setText("" + subtitle);
    }

    public void setRewardTitle(String title) {
        // A null or empty title is ignored, and the current title stays.
        if (TextUtils.isEmpty(title)) return;
        this.rewardTitle = title;
        titleView.setText(rewardTitle);
    }
}
