package com.ixnolin.heji.module.explosivechallenge;

import android.view.ViewGroup;

/**
 * 给弹窗图片设置布局参数
 */
class Double11PopupWindow$3 implements Runnable {
    ViewGroup.LayoutParams layoutParams;
    Double11PopupWindow popupWindow;

    @Override
    public void run() {
        // popImage is assigned in initView; before that it is null and the params are not applied.
        if (popupWindow.popImage != null) {
            popupWindow.popImage.setLayoutParams(layoutParams);
        }
    }
}
