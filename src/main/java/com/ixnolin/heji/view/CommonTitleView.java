/*
 * Wires up a title bar already present in an activity's content. It finds the back image and title
 * text by id and shows the given title only when it is non-empty. Tapping the back image finishes
 * the activity.
 */
package com.ixnolin.heji.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.heji.R;

/**
 * 基页面topbar
 */
public class CommonTitleView implements View.OnClickListener {

    public ImageView backImage;

    public TextView titleView;

    public final String title;

    public final Activity activity;

    public CommonTitleView(Activity activity, String title) {
        this.activity = activity;
        this.title = title;
        initView();

    }

    public final void initView() {
        LayoutInflater.from(activity).inflate(R.layout.common_title_layout, null);

        // These lookups search the activity's own view tree, so the activity must have set a
        // content view that contains these ids before this object is created.
        backImage = activity.findViewById(R.id.common_back_img);
        titleView = activity.findViewById(R.id.common_title_tv);

        backImage.setOnClickListener(this);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_back_img) {
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
