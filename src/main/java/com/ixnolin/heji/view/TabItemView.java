/*
 * Builds one tab of a tab bar: a title text above a spacer and a rounded indicator bar, inflated
 * from a layout and styled from XML attributes. Each attribute is read into a field and then
 * pushed to the child views through its setter. The selected state picks between the default and
 * selected text colour and size, and shows or hides the indicator. setClickListener makes a tap
 * select the tab and pass it to a caller-supplied Consumer.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;

import io.reactivex.functions.Consumer;

/**
 * 类描述：自定义Tab
 */

public class TabItemView extends LinearLayout {
    public TextView titleView;
    public Space indicatorSpaceView;
    public CardView indicatorView;
    public String text;//标题内容
    public float textSize;//字体大小
    public float textSizeSelect;//点击后字体大小
    public int textDefaultColor;//默认状态的文字颜色
    public int textSelectColor;//激活状态的文字颜色
    public float indicatorSpace;//指示器和标题的间隙
    public int indicatorColor;/// 指示器颜色
    public float indicatorCorner;//指示器的背景圆角
    public float indicatorHeight;//指示器的高度
    public float indicatorWidth;//指示器的宽度

    public TabItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }


    /**
     * Must run before any setter, since every setter writes to titleView, indicatorSpaceView or
     * indicatorView, which are found here.
     */
    public final void initAttributes(AttributeSet attrs) {
        inflate(getContext(), R.layout.item_tab_layout, this);
        titleView = findViewById(R.id.tv_tab_text);
        indicatorSpaceView = findViewById(R.id.space);
        indicatorView = findViewById(R.id.v_indicator);


        // getDimension returns pixels, so each fallback is a dp value converted to pixels first;
        // for example, the indicator defaults to 14dp wide and 3dp high.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TabItemView);
        text = typedArray.getString(R.styleable.TabItemView_tab_text);
        textSize = typedArray.getDimension(R.styleable.TabItemView_tab_textSize, PhoneUtils.dp2px(Cxt.getAppContext(), 18));
        textSizeSelect = typedArray.getDimension(R.styleable.TabItemView_tab_textSizeSelect, PhoneUtils.dp2px(Cxt.getAppContext(), 18));
        textDefaultColor = typedArray.getColor(R.styleable.TabItemView_tab_textColorDefault, ContextCompat.getColor(getContext(), R.color.color_333333));
        textSelectColor = typedArray.getColor(R.styleable.TabItemView_tab_textColorSelect, ContextCompat.getColor(getContext(), R.color.color_FC5751));
        indicatorSpace = typedArray.getDimension(R.styleable.TabItemView_tab_indicatorSpace, PhoneUtils.dp2px(Cxt.getAppContext(), 2));
        indicatorColor = typedArray.getColor(R.styleable.TabItemView_tab_indicatorColor, ContextCompat.getColor(getContext(), R.color.color_EE2532));
        indicatorCorner = typedArray.getDimension(R.styleable.TabItemView_tab_indicatorCorner, PhoneUtils.dp2px(Cxt.getAppContext(), 1.5f));
        indicatorHeight = typedArray.getDimension(R.styleable.TabItemView_tab_indicatorHeight, PhoneUtils.dp2px(Cxt.getAppContext(), 3));
        indicatorWidth = typedArray.getDimension(R.styleable.TabItemView_tab_indicatorWidth, PhoneUtils.dp2px(Cxt.getAppContext(), 14));
        boolean selected = typedArray.getBoolean(R.styleable.TabItemView_tab_selected, false);

        // All fields are already read, so the updateStyle call inside setSelected styles with the
        // XML values; the later text setters each run updateStyle again with the same values.
        setSelected(selected);
        setText(text);
        setTextSize(textSize);
        setTextSizeSelect(textSizeSelect);
        setTextDefaultColor(textDefaultColor);
        setTextSelectColor(textSelectColor);
        setIndicatorSpace(indicatorSpace);
        setIndicatorColor(indicatorColor);
        setIndicatorCorner(indicatorCorner);
        setIndicatorHeight(indicatorHeight);
        setIndicatorWidth(indicatorWidth);
        // Recycled only after all reads, as TypedArray requires.
        typedArray.recycle();
    }


    /**
     * Chooses colour, text size and indicator visibility from the selected state. setSelected and
     * each text colour or size setter call it, so the title always matches the current values.
     */
    public void updateStyle() {
        if (isSelected()) {
            titleView.setTextColor(textSelectColor);
            // Sizes are stored in pixels, so they are set with the pixel unit rather than the
            // default sp unit, which would scale them a second time.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSelect);
            indicatorView.setVisibility(VISIBLE);
        } else {
            titleView.setTextColor(textDefaultColor);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // INVISIBLE rather than GONE keeps the indicator's space, so the tab's height is the
            // same whether or not it is selected.
            indicatorView.setVisibility(INVISIBLE);
        }
    }


    public int getIndicatorColor() {
        return indicatorColor;
    }


    public float getIndicatorCorner() {
        return indicatorCorner;
    }


    public float getIndicatorHeight() {
        return indicatorHeight;
    }


    public float getIndicatorSpace() {
        return indicatorSpace;
    }


    public float getIndicatorWidth() {
        return indicatorWidth;
    }


    public String getText() {
        return text;
    }

    public int getTextDefaultColor() {
        return textDefaultColor;
    }


    public int getTextSelectColor() {
        return textSelectColor;
    }


    public float getTextSize() {
        return textSize;
    }


    public float getTextSizeSelect() {
        return textSizeSelect;
    }


    /**
     * Wraps the caller's Consumer in a click handler registered through CommonTools.
     */
    public void setClickListener(final Consumer listener) {
        CommonTools.setClickListener(this, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // A tap on a tab that is already selected does nothing, and the listener is not
                // called.
                if (isSelected())
                    return;
                // Only this tab's state changes here; the listener receives this TabItemView as
                // its argument.
                setSelected(true);
                if (listener != null) {
                    listener.accept(TabItemView.this);
                }
            }
        });
    }

    /**
     * 设置指示器的颜色
     */
    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        indicatorView.setCardBackgroundColor(indicatorColor);
    }

    /**
     * 设置指示器圆角大小
     */
    public void setIndicatorCorner(float indicatorCorner) {
        this.indicatorCorner = indicatorCorner;
        indicatorView.setRadius(indicatorCorner);
    }

    /**
     * 设置指示器的高度
     */
    public void setIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        // LayoutParams here is LinearLayout's, so the cast needs the indicator's parent in the
        // inflated layout to be a LinearLayout. The float height is cut to whole pixels, so 8.25
        // becomes 8.
        LayoutParams params = (LayoutParams) indicatorView.getLayoutParams();
        params.height = (int) indicatorHeight;
        indicatorView.setLayoutParams(params);
    }


    public void setIndicatorSpace(float indicatorSpace) {
        this.indicatorSpace = indicatorSpace;
        // The same cast rule applies to the spacer, whose height is the gap between title and
        // indicator.
        LayoutParams params = (LayoutParams) indicatorSpaceView.getLayoutParams();
        params.height = (int) indicatorSpace;
        indicatorSpaceView.setLayoutParams(params);
    }

    /**
     * 设置指示器的宽度
     */
    public void setIndicatorWidth(float indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
        LayoutParams params = (LayoutParams) indicatorView.getLayoutParams();
        // Width is truncated to whole pixels, like the height.
        params.width = (int) indicatorWidth;
        indicatorView.setLayoutParams(params);
    }

    /**
     * 设置选中状态
     */
    @Override
    public void setSelected(boolean selected) {
        // updateStyle must run after super.setSelected, since it reads isSelected().
        super.setSelected(selected);
        updateStyle();
    }

    /**
     * 设置标题内容
     */
    public void setText(String text) {
        this.text = text;
        titleView.setText(text);
    }

    /**
     * 设置默认状态的文字颜色
     */
    public void setTextDefaultColor(int textDefaultColor) {
        this.textDefaultColor = textDefaultColor;
        updateStyle();
    }

    /**
     * 设置激活状态的文字颜色
     */
    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateStyle();
    }

    /**
     * 设置默认状态字体大小
     */
    public void setTextSize(float textSize) {
        // The value is in pixels, matching the unit updateStyle uses.
        this.textSize = textSize;
        updateStyle();
    }


    public void setTextSizeSelect(float textSizeSelect) {
        this.textSizeSelect = textSizeSelect;
        updateStyle();
    }
}
