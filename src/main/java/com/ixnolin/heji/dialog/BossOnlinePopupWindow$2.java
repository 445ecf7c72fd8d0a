package com.ixnolin.heji.dialog;

import android.widget.PopupWindow;

import com.ixnolin.heji.HJPreferences;

/**
 * Records in preferences that the popup was dismissed, whatever closed it.
 */
class BossOnlinePopupWindow$2 implements PopupWindow.OnDismissListener {
    @Override
    public void onDismiss() {
        HJPreferences.getInstance().markBossOnlineDismissed();
    }
}
