package com.ixnolin.heji.dialog;

import android.widget.PopupWindow;

import com.ixnolin.heji.HJPreferences;

class SaleRewardPopupWindow$1 implements PopupWindow.OnDismissListener {
    @Override
    public void onDismiss() {
        // The tip is marked shown on every dismissal, whatever closed the popup.
        HJPreferences.getInstance().markTipShown();
    }
}
