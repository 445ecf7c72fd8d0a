/*
 * A vertical item that shows a title above a value. Both are read from XML attributes and then
 * written into two TextViews inflated from an item layout. A third attribute, dataType, only
 * changes formatting: type "2" adds a percent sign to the value. The setters turn null or empty
 * input into an empty string, so the getters never return null after construction.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnolin.heji.R;

public class WeChatDataItemView extends LinearLayout{

    public TextView titleView;
    public TextView dataView;
    public String dataTitle;
    public String data;
    public String dataType;

    public WeChatDataItemView(@NonNull Context context) {
        this(context, null);
    }

    public WeChatDataItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeChatDataItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before updateContent, because it inflates the views the setters write into.
        initFromAttributes(attrs);
        updateContent();
    }

    public final void updateContent() {
        setDataTitle(dataTitle);
        setData(data);
    }

    public final void initFromAttributes(AttributeSet attrs) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.WeChatDataItemView);
        dataTitle = a.getString(R.styleable.WeChatDataItemView_weChatDataTitle);
        data = a.getString(R.styleable.WeChatDataItemView_weChatData);
        dataType = a.getString(R.styleable.WeChatDataItemView_weChatDataType);
        a.recycle();

        // With this as the parent, the layout's views are attached to this LinearLayout.
        inflate(getContext(), R.layout.item_main_wechat_robot_layout_data_item, this);
        titleView = findViewById(R.id.tv_wechat_data_title);
        dataView = findViewById(R.id.tv_wechat_data);
    }

    public String getData() {
        return data;
    }

    public String getDataTitle() {
        return dataTitle;
    }

    public void setData(String data) {
        this.data = data;
        if (TextUtils.isEmpty(this.data))
            this.data = "";

        // 类型"2"按百分比显示
        if ("2".equals(dataType)) {
            dataView.setText(this.data + "%");
        } else {
            dataView.setText(this.data);
        }
    }

    public void setDataTitle(String dataTitle) {
        this.dataTitle = dataTitle;
        if (TextUtils.isEmpty(this.dataTitle))
            this.dataTitle = "";
        titleView.setText(this.dataTitle);
    }
}
