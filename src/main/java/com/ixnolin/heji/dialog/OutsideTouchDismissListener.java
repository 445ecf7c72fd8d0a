package com.ixnolin.heji.dialog;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards touches to the popup's content view, or dismisses the popup when outside touches are allowed.
 */
public class OutsideTouchDismissListener implements View.OnTouchListener {
    /**
     * Must be assigned before the first touch arrives.
     */
    public BasePopupWindow popupWindow;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // When outside touches are not allowed, the touch is forwarded to the content view instead
        // of closing the popup.
        if (!popupWindow.isOutsideTouchable()) {
            View contentView = popupWindow.getContentView();
            if (contentView != null) {
                contentView.dispatchTouchEvent(event);
            }
        } else {
            popupWindow.dismiss();
        }
        // The event is consumed only when the popup is focusable and outside touches are not
        // allowed.
        return popupWindow.isFocusable() && !popupWindow.isOutsideTouchable();
    }
}
