/*
 * A small popup with one acknowledgement button that closes it. Everything is set up in the
 * constructor, and showAtAnchor places the popup near the top-right corner of the screen, below
 * the status bar.
 */
package com.ixnolin.heji.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;

public class FeedbackReplyFirstPopupWindow extends PopupWindow {


    public final View contentView;

    public final TextView knowButton;


    public FeedbackReplyFirstPopupWindow(Activity activity) {
        contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_feedback_reply_first_layout, null);
        knowButton = contentView.findViewById(R.id.tv_i_know);

        setWidth(PhoneUtils.dip2px(activity, 205.0F));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // With outside touches enabled and a non-null background drawable, a touch outside the
        // popup dismisses it.
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(contentView);

        knowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setOnDismissListener(new OnDismissListener() {
            public void onDismiss() {
            }
        });
    }


    public void showAtAnchor(View anchorView) {
        // The anchor only supplies the window to show in, and a null anchor means the popup is not
        // shown.
        if (null != anchorView) {
            // Offsets are measured from the top-right corner: at density 2 with a 48 px status
            // bar, x is 68 px in from the right and y is 64 + 48 = 112 px down.
            this.showAtLocation(anchorView, Gravity.TOP | Gravity.RIGHT, PhoneUtils.dip2px(Cxt.getAppContext(), 34.0F)
                    , PhoneUtils.dip2px(Cxt.getAppContext(), 32.0F) + PhoneUtils.getStatusBarHeight(Cxt.getAppContext()));
        }
    }

}
