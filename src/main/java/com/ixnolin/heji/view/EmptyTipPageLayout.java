/*
 * Full-page placeholder that inflates a layout holding one tip TextView, binds it with ButterKnife
 * and starts with a fixed light background. Setters then change the background and the tip's
 * color, size, top margin, gravity, icon and text.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolin.heji.R;

public class EmptyTipPageLayout extends FrameLayout {

    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;

    public EmptyTipPageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.empty_tip_page, this);

        // Must follow inflate, because binding looks up tv_empty_tip among the children just
        // added, and the generated binding throws if it is missing.
        ButterKnife.bind(this);

        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_F5F6F7));
    }

    /**
     * 设置背景颜色
     *
     * @param backColor
     */
    public void setEmptyBackgroundColor(int backColor) {
        // backColor is a color resource id, not a color value; it is resolved to a color before
        // use, as setTextColor does too.
        int color = ContextCompat.getColor(getContext(), backColor);
        setBackgroundColor(color);
    }

    /**
     * 设置文本颜色
     *
     * @param textColor
     */
    public void setTextColor(int textColor) {
        if (tvEmptyTip != null) {
            tvEmptyTip.setTextColor(ContextCompat.getColor(getContext(), textColor));
        }
    }

    /**
     * 设置文本大小
     *
     * @param textSize
     */
    public void setTextSize(float textSize) {
        if (tvEmptyTip != null) {
            // The size is read as dp rather than the sp unit TextView uses by default, so it does
            // not follow the user's font scale.
            tvEmptyTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
    }

    public void setEmptyTipTextViewMarginTop(int marginTop) {
        // The cast to FrameLayout's LayoutParams works only while the tip view sits directly
        // inside a FrameLayout.
        LayoutParams layoutParams = (LayoutParams) tvEmptyTip.getLayoutParams();
        layoutParams.topMargin = marginTop;
        tvEmptyTip.setLayoutParams(layoutParams);
    }

    public void setEmptyTipTextViewIcon(int drawableIcon) {
        // drawableIcon is a drawable resource id drawn above the text; 0 removes the icon.
        tvEmptyTip.setCompoundDrawablesWithIntrinsicBounds(0, drawableIcon, 0, 0);
    }

    public void setEmptyTipTextViewText(String text) {
        // Concatenating with "" turns a null argument into the text "null" instead of throwing.
        tvEmptyTip.setText("" + text);
    }

    public void setEmptyTipTextViewGravity(int gravity) {
        LayoutParams layoutParams = (LayoutParams) tvEmptyTip.getLayoutParams();
        layoutParams.gravity = gravity;
        tvEmptyTip.setLayoutParams(layoutParams);
    }
}
