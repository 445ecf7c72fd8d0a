/*
 * A compound RelativeLayout that every constructor fills by inflating its layout directly into
 * itself, so a head image and a ranking image become its children.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.ixnolin.heji.R;

/**
 * desc  : 用户头像+级别
 */
public class UserHeadImageView extends RelativeLayout {

    public UserHeadImageView(Context context) {
        super(context);
        initView();
    }

    public UserHeadImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UserHeadImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Passing this with attach true adds the inflated views as children of this view, instead
        // of returning a separate tree.
        LayoutInflater.from(getContext()).inflate(R.layout.view_user_head_img_layout, this, true);
        // Both ImageViews go only into locals, so other code reaches them by id.
        ImageView iv_head = findViewById(R.id.iv_head);
        ImageView iv_ranking = findViewById(R.id.iv_ranking);
    }
}
