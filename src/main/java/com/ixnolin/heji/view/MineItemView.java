package com.ixnolin.heji.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;

/**
 * Card with an icon and a title, both configured from XML attributes.
 */
public class MineItemView extends CardView {
    public ImageView icon;
    public TextView text;
    public int iconResId;
    public String title;
    public int iconTopMargin;

    public MineItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
        // Must follow initView, because updateView uses the views and fields it fills.
        updateView();
    }

    public final void updateView() {
        icon.setImageResource(iconResId);
        text.setText(TextUtils.isEmpty(title) ? "" : title);
        // The cast assumes the icon's parent uses FrameLayout layout params.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) icon.getLayoutParams();
        layoutParams.topMargin = iconTopMargin;
        icon.setLayoutParams(layoutParams);
    }

    public final void initView(Context context, AttributeSet attrs) {
        MineItemView.inflate(getContext(), R.layout.fragment_mine_item_layout, this);
        icon = findViewById(R.id.iv_mine_item_flag);
        text = findViewById(R.id.tv_mine_item_text);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MineItemView);
        // A missing icon falls back to the placeholder, and a missing margin to 31dp in pixels.
        iconResId = array.getResourceId(R.styleable.MineItemView_mineItemIcon, R.mipmap.placeholde_square);
        title = array.getString(R.styleable.MineItemView_mineItemTitle);
        iconTopMargin = array.getInt(R.styleable.MineItemView_mineItemIconTopMargin, PhoneUtils.dip2px(Cxt.getAppContext(), 31));
        array.recycle();

        // 6dp rounded corners and no shadow.
        setRadius(PhoneUtils.dip2px(Cxt.getAppContext(), 6));
        setCardElevation(0);
    }
}
