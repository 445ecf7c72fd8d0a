/*
 * Popup with a dismiss listener that records in HJPreferences that the tip was shown, each time it
 * is called.
 */
package com.ixnolin.heji.dialog;

import android.widget.PopupWindow;

import com.ixnolin.heji.HJPreferences;

public class NewKeeperOrderPopupWindow extends PopupWindow {
    static class DismissRecorder implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            HJPreferences.getInstance().markTipShown();
        }
    }
}
