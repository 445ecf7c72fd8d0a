/*
 * Shows an icon, a title and a value read from attributes. The value shows as "0" when absent or
 * empty, and the icon falls back to placeholde_square. initAttrs inflates the layout and finds the
 * views, then updateViews fills them.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnolin.heji.R;

/**
 * 微信数据展示
 */
public class CommunityWeChatItemView extends LinearLayout {

    public ImageView flagImage;
    public TextView titleView;
    public TextView dataView;
    public String title;
    public String data;
    public int flagRes;

    public CommunityWeChatItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        updateViews();

    }

    public final void updateViews() {

        flagImage.setImageResource(flagRes);

        titleView.setText(TextUtils.isEmpty(title) ? "" : title);

        dataView.setText(TextUtils.isEmpty(data) ? "0" : data);

    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.fragment_community_wechat_item_layout, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommunityWeChatItemView);

        title = typedArray.getString(R.styleable.CommunityWeChatItemView_weChatItemTitle);
        data = typedArray.getString(R.styleable.CommunityWeChatItemView_weChatItemData);
        flagRes = typedArray.getResourceId(R.styleable.CommunityWeChatItemView_weChatItemFlag, R.mipmap.placeholde_square);
        typedArray.recycle();

        flagImage = findViewById(R.id.iv_wechat_item_flag);
        titleView = findViewById(R.id.tv_wechat_item_title);
        dataView = findViewById(R.id.tv_wechat_item_data);
    }

    /**
     * Stores the value and shows it. Any String argument, including a bare null literal, resolves
     * to this overload because String is more specific than CharSequence.
     */
    public void setWeChatitemData(String data) {
        this.data = data;
        dataView.setText(TextUtils.isEmpty(data) ? "0" : data);
    }

    /**
     * Shows plain or styled text without updating the data field. Only null becomes "0", so an
     * empty CharSequence displays as empty.
     */
    public void setWeChatitemData(CharSequence data) {
        dataView.setText(data == null ? "0" : data);
    }
}
