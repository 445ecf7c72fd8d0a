/*
 * A popup window with two nested listeners: one closes the popup it references on any click, the
 * other records in the shared preferences that the boss-online popup was dismissed.
 */
package com.ixnolin.heji.dialog;

import android.view.View;
import android.widget.PopupWindow;

import com.ixnolin.heji.HJPreferences;

public class BossOnlinePopupWindow extends PopupWindow {
    static class DismissClickListener implements View.OnClickListener {
        BossOnlinePopupWindow dialog;

        @Override
        public void onClick(View view) {
            dialog.dismiss();
        }
    }

    static class DismissRecorder implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            HJPreferences.getInstance().markBossOnlineDismissed();
        }
    }
}
