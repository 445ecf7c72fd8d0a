package com.ixnolin.heji.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ixnolin.heji.R;

public class MonthItemView extends LinearLayout {
    /**
     * Field initialisers run before the constructor body, so the holder already exists when
     * initView calls the setters.
     */
    public final GenericViewHolder viewHolder = new GenericViewHolder(this);

    public MonthItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public final void initView(AttributeSet attrs) {
        MonthItemView.inflate(getContext(), R.layout.fragment_mine_this_month_item_layout, this);
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MonthItemView);
        // A missing attribute sets null text.
        setItemTitle(array.getString(R.styleable.MonthItemView_monthItemTitle));
        setMonthValue(array.getString(R.styleable.MonthItemView_monthItemMonthValue));
        setTodayValue(array.getString(R.styleable.MonthItemView_monthItemTodayValue));
        array.recycle();
    }

    public void setItemTitle(String text) {
        this.viewHolder.findTextView(R.id.tv_item_title).setText(text);
    }

    public void setMonthValue(String text) {
        this.viewHolder.findTextView(R.id.tv_month_value).setText(text);
    }

    public void setTodayValue(String text) {
        // Null or empty clears the line instead of showing the prefix alone.
        this.viewHolder.findTextView(R.id.tv_today_value).setText(TextUtils.isEmpty(text) ? "" : "今日 " + text);
    }
}
