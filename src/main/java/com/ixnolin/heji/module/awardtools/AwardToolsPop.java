/*
 * Shows a centered popup where the user swipes through recommended quick task cards or opens pages
 * for creating new red packets. showPopup stores the card data, activity id and react flag, resets
 * the per-show tracking state, builds the pager and shows the popup. The pager adapter gets a
 * callback from AwardToolsPassWordPop, so a successful submit closes this popup, and the indicator
 * dots follow page selection. Each card's exposure is reported when its index is not yet recorded
 * for the current show. A close is reported only if no create or submit action came first.
 */
package com.ixnolin.heji.module.awardtools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.BasePopupWindow;
import com.ixnolin.heji.entity.bo.FastTaskCardBo;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.PhoneUtils;
import com.ixnolin.heji.view.GenericViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AwardToolsPop extends BasePopupWindow {
    private View cancelButton;
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private TextView newTaskText;
    private TextView newThresholdText;

    private FastTaskCardBo.DataBean data;
    private String activityId;
    /**
     * Set by either create button or by a successful submit; onDismiss reads it to skip the close
     * report.
     */
    private boolean actionTaken;
    /**
     * Comma-joined page indexes already reported during this show, for example ",0,2" after pages
     * 0 and 2; showPopup clears it.
     */
    private String exposedIndexes = "";
    private String reactFlag;

    /**
     * Index 0 is the dot for unselected pages and index 1 the dot for the selected page.
     */
    private final int[] indicatorDrawables = new int[]{
            R.drawable.oval_ffffff_30, R.drawable.oval_ffffff_80
    };

    /**
     * Padding on the left and right of every dot, converted from 3dp.
     */
    private final int indicatorPadding = PhoneUtils.dip2px(Cxt.getAppContext(), 3);
    private final List<ImageView> indicatorViews = new ArrayList<>();

    @SuppressLint("WrongConstant")
    public AwardToolsPop(Activity activity) {
        super(activity);
        setSoftInputMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void bindViews(GenericViewHolder viewHolder) {
        cancelButton = viewHolder.getView(R.id.cancel_btn);
        viewPager = (ViewPager) viewHolder.getView(R.id.viewpager);
        indicatorLayout = (LinearLayout) viewHolder.getView(R.id.ll_indicator);
        newTaskText = (TextView) viewHolder.getView(R.id.tv_new_task);
        newThresholdText = (TextView) viewHolder.getView(R.id.tv_new_threshold);
        // A plain cancel leaves actionTaken false, so onDismiss reports the close.
        CommonTools.setClickListener(cancelButton, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });

        CommonTools.setClickListener(newTaskText, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                ACT_WebView.startWithHomeIcon(activity, CommonUrl.getAwardToolCreateAwardsUrl(), false);
                YJReportTrack.trackOthers(new HashMap<String, String>() {{
                    put("point_id", "22523");
                    put("page_id", "80257");
                    put("point_name", "新建任务红包点击");
                }});
                // Set before dismiss, since onDismiss reads it to decide whether to report a
                // close.
                actionTaken = true;
                dismiss();
            }
        });
        CommonTools.setClickListener(newThresholdText, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                ACT_WebView.startWithHomeIcon(activity, CommonUrl.getAwardToolNoThresholdRedPacketUrl(), false);
                YJReportTrack.trackOthers(new HashMap<String, String>() {{
                    put("point_id", "22524");
                    put("page_id", "80257");
                    put("point_name", "新建无门槛红包点击");
                }});
                actionTaken = true;
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_award_tool;
    }

    @Override
    public void onDismiss() {
        // A close is reported only when the popup went away without an action, with the react flag
        // from the last showPopup attached. Tracking failures are printed and swallowed.
        super.onDismiss();
        try {
            if (actionTaken) {
                return;
            }
            YJReportTrack.trackOthers(new HashMap<String, String>() {{
                put("point_id", "22583");
                put("page_id", "80257");
                put("point_name", "btn_关闭红包推荐卡片");
                put("react_flag", reactFlag);
            }});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an exposure event for a page unless its index is already recorded. The card label is
     * one-based, so page 0 is reported as card 1. An empty or null activityId is sent as a fixed
     * placeholder value instead.
     */
    private void reportExposure(final int index) {
        try {
            if (TextUtils.isEmpty(exposedIndexes) || !exposedIndexes.contains(index + "")) {
                exposedIndexes = exposedIndexes + "," + index;
                YJReportTrack.trackExposure(new HashMap<String, String>() {{
                    put("index", "卡片" + (index + 1));
                    put("point_name", "红包推荐卡片曝光");
                    put("page_id", "80257");
                    put("point_id", "22519");
                    if (TextUtils.isEmpty(activityId)) {
                        put("activity_id", "无活动");
                    } else {
                        put("activity_id", activityId);
                    }
                    put("react_flag", reactFlag);
                }});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the dots from scratch on every setup. With zero or one card no dots are drawn. With
     * three cards the first dot gets the selected drawable and the other two the unselected one,
     * matching the pager's first page.
     */
    private void refreshIndicators() {
        indicatorLayout.removeAllViews();
        indicatorViews.clear();
        if (data != null && data.fastTaskCard != null && data.fastTaskCard.size() > 1) {
            for (int i = 0; i < data.fastTaskCard.size(); i++) {
                ImageView imageView = new ImageView(activity);
                imageView.setPadding(indicatorPadding, 0, indicatorPadding, 0);
                if (indicatorViews.isEmpty()) {
                    imageView.setImageResource(indicatorDrawables[1]);
                } else {
                    imageView.setImageResource(indicatorDrawables[0]);
                }
                indicatorViews.add(imageView);
                indicatorLayout.addView(imageView);
            }
        }
    }

    private void setupPager() {
        try {
            // 卡片最大高度
            int maxHeight = (PhoneUtils.getScreenWidth(activity) - PhoneUtils.dip2px(Cxt.getAppContext(), 70)) * 481 / 305;
            // 状态栏高度
            int statusHeight = PhoneUtils.getStatusBarHeight(activity);
            // 导航高度
            int navigationBarHeight = PhoneUtils.getNavigationBarHeight(Cxt.getAppContext());
            // Free height left after the status bar, the navigation bar and the tallest card,
            // whose height is the screen width minus 70dp, scaled by 481/305. A 1080-pixel-wide
            // screen at 3 pixels per dp gives (1080 - 210) * 481 / 305 = 1372 with integer
            // division. A 2340-pixel-high screen with 72 and 126 pixel bars then leaves 770, and
            // 770 * 0.6 = 462 is not below 330, so the pager keeps its layout height.
            double value = (double) (PhoneUtils.getScreenHeight(activity) - statusHeight - navigationBarHeight - maxHeight);
            // limit the pager height so that the remaining space is at least 110dp scaled by 0.6
            if (value * 0.6 < PhoneUtils.dip2px(Cxt.getAppContext(), 110)) {
                // Otherwise the pager is capped so that 110dp / 0.6 stays free. On a
                // 1920-pixel-high screen with a 72-pixel status bar and no navigation bar, 476 *
                // 0.6 is below 330, so the reserve is 550 and the pager height becomes 1920 - 72 -
                // 550 = 1298.
                double minValue = PhoneUtils.dip2px(Cxt.getAppContext(), 110) / 0.6;
                int maxPagerHeight = PhoneUtils.getScreenHeight(activity) - statusHeight - navigationBarHeight - (int) minValue;
                ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                layoutParams.height = maxPagerHeight;
                viewPager.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            // When sizing fails the pager keeps its current height, and the setup below still
            // runs.
            e.printStackTrace();
        }
        viewPager.setPageMargin(PhoneUtils.dip2px(activity, 14));
        // Keeps up to four pages on each side of the current one attached, so neighbouring cards
        // are not rebuilt while swiping.
        viewPager.setOffscreenPageLimit(4);
        // Each setup creates a new adapter for the current data; its success callback marks the
        // action as taken before dismissing, so no close is reported.
        viewPager.setAdapter(new AwardToolsPagerAdapter(activity, data, new AwardToolsPassWordPop.OnSuccessCallBack() {
            @Override
            public void onSuccess() {
                actionTaken = true;
                dismiss();
            }
        }));
        refreshIndicators();
        // Removes the listener added by an earlier showPopup, so each page change is handled once.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Reports the newly selected page and highlights only its dot; any error here is
                // printed and swallowed.
                try {
                    reportExposure(i);
                    indicatorViews.get(i).setImageResource(indicatorDrawables[1]);
                    for (int j = 0; j < indicatorViews.size(); j++) {
                        if (i != j) {
                            indicatorViews.get(j).setImageResource(indicatorDrawables[0]);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The starting page becomes visible without a page change, so its exposure is reported
        // directly.
        reportExposure(0);
    }

    /**
     * Resets the exposure and action state for this show. The new-threshold button is hidden when
     * doubleElevenIsOpen is 0 and shown otherwise; with null data its visibility stays as it was.
     * The popup is shown centered in the given view's window, and only when that view is present
     * and the activity is not finishing.
     */
    public void showPopup(final View view, final FastTaskCardBo.DataBean data, final String activityId, final String reactFlag) {
        this.data = data;
        this.reactFlag = reactFlag;
        this.activityId = activityId;
        exposedIndexes = "";
        actionTaken = false;
        if (data != null && newThresholdText != null) {
            if (data.doubleElevenIsOpen == 0) {
                newThresholdText.setVisibility(View.GONE);
            } else {
                newThresholdText.setVisibility(View.VISIBLE);
            }
        }
        setupPager();
        if (view != null) {
            if (activity != null) {
                if (!activity.isFinishing()) {
                    showAtLocation(view, Gravity.CENTER, 0, 0);
                }
            }
        }
    }
}
