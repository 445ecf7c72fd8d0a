package com.ixnolin.heji.view;

import android.widget.PopupWindow;

public class HotStylePopupWindow extends PopupWindow {

    public OnHotStylePopupWindowDismissListener dismissListener;
    /**
     * Value handed to the dismiss listener's onDismissed when the window closes through
     * HotStylePopupDismissListener.
     */
    public boolean dismissResult;

    public void setOnWindowDismissListener(OnHotStylePopupWindowDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface OnHotStylePopupWindowDismissListener {
        /**
         * 当窗口dismiss时的回调
         */
        void onDismissed(boolean value);
    }

}
