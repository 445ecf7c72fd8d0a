/*
 * Shows a non-focusable top popup with the time of the last data refresh. showAt schedules two
 * runnables on one handler: one shows the popup 108 dp below the anchor after 100 ms, and the
 * other dismisses it after 3000 ms. Both timers start together, so the popup stays up for about
 * 2.9 s. dismiss clears the activity and all pending runnables, so a late runnable does nothing.
 */
package com.ixnolin.heji.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnolin.heji.R;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.PhoneUtils;

public class ShopKeepperTopPopupWindow extends PopupWindow {

    private Activity activity;
    private View tipView;
    TextView tipText;
    public Handler handler = new Handler();

    public ShopKeepperTopPopupWindow(Activity activity, long time) {
        this.activity = activity;
        this.setAnimationStyle(R.style.DataRefreshPopupWindowAnim);
        tipView = LayoutInflater.from(activity).inflate(R.layout.dialog_shopkeepper_refresh_tip_layout, null);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(false);
        this.setFocusable(false);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setContentView(tipView);
        tipText = (TextView) tipView.findViewById(R.id.tv_refresh_tip);
        tipText.setText("数据2小时更新一次，最近更新：" + DateUtils.formatDashDateTimeMinute(time));
    }

    public void showAt(final View anchor) {
        if (anchor != null) {
            // 显示3秒后自动关闭
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips dismissing when the popup was already closed or never shown.
                    if (activity == null || !ShopKeepperTopPopupWindow.this.isShowing()) {
                        return;
                    }
                    dismiss();
                }
            }, 3000);
            handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // activity is null after dismiss, so a dismiss within the
                                        // first 100 ms keeps the popup from appearing.
                                        if (anchor == null || activity == null) {
                                            return;
                                        }
                                        showAsDropDown(anchor, 0, PhoneUtils.dp2px(Cxt.getAppContext(), 108.0F));
                                    }
                                },
                    100);
        }
    }

    @Override
    public void dismiss() {
        // Clearing activity makes any runnable that still runs return early, and emptying the
        // handler stops both timers from firing after dismissal.
        activity = null;
        handler.removeCallbacksAndMessages(null);
        handler.removeCallbacks(null);
        super.dismiss();
    }
}
