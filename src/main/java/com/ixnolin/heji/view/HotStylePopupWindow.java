/*
 * Builds a red, padded text bubble as the popup content, sized to wrap it, and shows it below an
 * anchor view. Dismissal goes through a HotStylePopupDismissListener that reads this window's
 * dismissListener and dismissResult when the popup closes.
 */
package com.ixnolin.heji.view;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Bubble pointing at the hot style entry. Tapping it closes it for good (setNoMore(true)); either
 * way the dismiss listener learns on closing whether it is closed for good.
 */
public class HotStylePopupWindow extends PopupWindow {

    public OnHotStylePopupWindowDismissListener dismissListener;
    /**
     * False unless setNoMore(true) was called. Nothing resets it, so after it is set, every later
     * dismissal reports true.
     */
    public boolean dismissResult;

    public HotStylePopupWindow(Activity activity) {
        super(activity);
        TextView bubble = new TextView(activity);
        bubble.setText("热点新款");
        bubble.setTextColor(Color.WHITE);
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // 6 dp in pixels. At density 2.0 that gives 12 px vertical and 24 px horizontal padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, activity.getResources().getDisplayMetrics());
        bubble.setPadding(2 * padding, padding, 2 * padding, padding);
        bubble.setBackgroundColor(0xFFFF5347);
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This must come before dismiss, because dismissing triggers the listener that
                // reads dismissResult.
                setNoMore(true);
                dismiss();
            }
        });
        setContentView(bubble);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside the bubble are not delivered to this popup.
        setOutsideTouchable(false);
        // The back-reference lets the callback read this window's listener and result at dismiss
        // time.
        HotStylePopupDismissListener onDismiss = new HotStylePopupDismissListener();
        onDismiss.popupWindow = this;
        setOnDismissListener(onDismiss);
    }

    public void show(View anchor) {
        // Places the bubble just below the anchor's bottom-left corner.
        showAsDropDown(anchor);
    }

    public void setNoMore(boolean noMore) {
        dismissResult = noMore;
    }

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
