/*
 * Shows a centered info dialog with no window padding, which closes through its own button rather
 * than through a tap outside.
 */
package com.ixnolin.heji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.PhoneUtils;

public class WhatOfInfluenceDialog extends Dialog {
    public WhatOfInfluenceDialog(@NonNull Context context) {
        super(context, R.style.yj_dialog);
        initView();
    }

    private void initView() {
        // Outside taps are ignored, but setCancelable is left as it is, so the back key can still
        // cancel.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.fragment_influence);
        FrameLayout fl_content = (FrameLayout) findViewById(R.id.fl_content);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_content.getLayoutParams();
        // The negative top margin moves the content up by one status-bar height.
        layoutParams.topMargin = -PhoneUtils.getStatusBarHeight(getContext());
        fl_content.setLayoutParams(layoutParams);
        // No other view gets a listener, so this button is the only way to close the dialog from
        // inside it.
        findViewById(R.id.tv_i_see).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
