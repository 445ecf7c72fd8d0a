/*
 * Shows and dismisses two anchored home-page popups for one activity, guarding each call against a
 * missing or finishing activity and ignoring exceptions from the windows. The hot-style popup is
 * shown only while a preference allows it, and that preference is updated when the popup is
 * dismissed with a jump. The package-level activity and countdown fields are shared with
 * CountdownTask, which decrements countdown and calls dismissInstitutePopup; release clears
 * activity, which also stops that task from rescheduling.
 */
package com.ixnolin.heji.common;

import android.app.Activity;
import android.view.View;

import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.view.HotStylePopupWindow;
import com.ixnolin.heji.view.InstitutePopupWindow;

/**
 * 主页气泡弹窗管理类
 */

public class HomePageBubbleManager {

    private InstitutePopupWindow institutePopup;//研究所
    private HotStylePopupWindow hotStylePopup;//热点新款

    private View instituteAnchor;
    private View hotStyleAnchor;
    private View mineAnchor;

    Activity activity;

    /**
     * Seconds left before CountdownTask dismisses the institute popup; starting at 6, it reaches 0
     * on the sixth tick.
     */
    int countdown = 6;

    public HomePageBubbleManager(View instituteAnchor, View hotstyleAnchor, View mineAnchor,
                                 Activity activity) {
        this.instituteAnchor = instituteAnchor;
        this.hotStyleAnchor = hotstyleAnchor;
        this.mineAnchor = mineAnchor;
        this.activity = activity;
    }

    public void dismissInstitutePopup() {
        if (institutePopup != null && institutePopup.isShowing()) {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            try {
                institutePopup.dismiss();
            } catch (Exception e) {
            }
        }
    }

    //展示热点新款弹窗
    public void showHotStylePopup() {
        if (!HJPreferences.getInstance().isShowHotStyleBubble()) {
            return;
        }

        // The popup is kept once shown, so it shows at most once per manager.
        if (hotStylePopup != null) {
            return;
        }

        if (activity == null || activity.isFinishing()) {
            return;
        }

        try {
            if (hotStylePopup == null) {
                hotStylePopup = new HotStylePopupWindow(activity);
            }
            hotStylePopup.setOnWindowDismissListener(new HotStylePopupWindow
                    .OnHotStylePopupWindowDismissListener() {
                @Override
                public void onDismissed(boolean jump) {
                    if (jump && activity != null) {

                        // Only a dismissal with jump writes this preference; a plain dismissal
                        // leaves it unchanged.
                        HJPreferences.getInstance().setHotStyleBubbleShown();

                    }
                }
            });
            hotStylePopup.show(hotStyleAnchor);
        } catch (Exception e) {
            // Clearing the reference after a failure lets a later call build and show the popup
            // again instead of returning at the null check.
            hotStylePopup = null;
        }
    }

    //消失热点新款弹窗
    public void dismissHotStylePopup(boolean noMore) {
        if (hotStylePopup != null && hotStylePopup.isShowing()) {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            hotStylePopup.setNoMore(noMore);
            try {
                hotStylePopup.dismiss();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Both popups are dismissed before activity is cleared, because both dismiss methods return
     * early once activity is null.
     */
    public void release() {
        dismissHotStylePopup(false);
        dismissInstitutePopup();
        activity = null;
    }
}
