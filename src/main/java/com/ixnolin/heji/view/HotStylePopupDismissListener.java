/*
 * Forwards the dismissal of a HotStylePopupWindow to that window's listener, passing its
 * dismissResult.
 */
package com.ixnolin.heji.view;

import android.widget.PopupWindow;

public class HotStylePopupDismissListener implements PopupWindow.OnDismissListener {

    /**
     * Must be set before the popup is dismissed; HotStylePopupWindow's constructor assigns it.
     */
    public HotStylePopupWindow popupWindow;

    @Override
    public void onDismiss() {
        if (popupWindow.dismissListener != null) {
            popupWindow.dismissListener.onDismissed(popupWindow.dismissResult);
        }
    }
}
