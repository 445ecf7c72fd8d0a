/*
 * Shows a labeled statistic as two text views, first filled from the statItemTitle and
 * statItemData attributes. initAttrs inflates the layout and finds the views before updateText
 * fills them, and null or empty strings display as empty text. Each setter stores its value in the
 * matching field and shows it at once.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnolin.heji.R;

/**
 * 榜单数据
 */
public class CommunityStatItemView extends FrameLayout {

    public TextView titleView;

    public TextView dataView;

    public String title;

    public String data;

    public CommunityStatItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        updateText();

    }

    public final void updateText() {

        titleView.setText(TextUtils.isEmpty(title) ? "" : title);

        dataView.setText(TextUtils.isEmpty(data) ? "" : data);

    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.fragment_community_stat_item_layout, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommunityStatItemView);

        title = typedArray.getString(R.styleable.CommunityStatItemView_statItemTitle);
        data = typedArray.getString(R.styleable.CommunityStatItemView_statItemData);
        typedArray.recycle();

        titleView = findViewById(R.id.tv_stat_item_title);
        dataView = findViewById(R.id.tv_stat_item_data);
    }

    /**
     * Exposes the data view so callers can style it or set its text directly, bypassing the data
     * field.
     */
    public TextView getTvItemData() {
        return dataView;
    }

    public void setItemTitle(String title) {
        this.title = title;
        titleView.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    public void setItemdData(String data) {
        this.data = data;
        dataView.setText(TextUtils.isEmpty(data) ? "" : data);
    }
}
