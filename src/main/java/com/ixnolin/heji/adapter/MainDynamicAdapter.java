/*
 * Renders the home-page block with three entries, eyas, compete and scratch. Each shows only when
 * its data is present with isOpen equal to 1. Two dividers appear only between entries that are
 * visible. Each setter stores its data and rebinds. convert attaches the click listeners and then
 * applies visibility. User info is captured once, in the constructor, and taps do nothing beyond
 * tracking when it is null.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.vlayout.LayoutHelper;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.MainDyncSwitchBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.entity.eventbus.CompeteEventBus;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.view.CompeteView;
import com.ixnolin.heji.view.EyasView;
import com.ixnolin.heji.view.ScratchView;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页动态入口
 */

public class MainDynamicAdapter extends BaseLinearAdapter<String> {

    private View divider1;
    private View divider2;
    /**
     * These fields hold the views of the last bound holder. updateVisibility reads them, so
     * bindViews must run first, as convert does.
     */
    EyasView eyasView;
    CompeteView competeView;
    ScratchView scratchView;
    private MainDyncSwitchBo.DataBean eyasData;
    private MainDyncSwitchBo.DataBean competeData;
    private MainDyncSwitchBo.DataBean scratchData;
    /**
     * Read only once, in the constructor, so the adapter does not see a user stored later.
     */
    private UserInfoBo userInfo;

    public MainDynamicAdapter(Activity contexts, LayoutHelper layoutHelper, List<String> commonList) {
        super(contexts, layoutHelper, commonList, R.layout.item_main_team_performance_layout);
        userInfo = HJPreferences.getInstance().getUserInfo();
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        bindViews(holder);
        updateVisibility();
    }

    private void updateVisibility() {
        // The view is hidden when the data is null or isOpen is any value other than 1.
        if (eyasData != null && eyasData.getIsOpen() == 1) {
            eyasView.setVisibility(View.VISIBLE);
            eyasView.setText(eyasData);
        } else {
            eyasView.setVisibility(View.GONE);
        }

        if (competeData != null && competeData.getIsOpen() == 1) {
            competeView.setVisibility(View.VISIBLE);
            competeView.setText(competeData);
        } else {
            competeView.setVisibility(View.GONE);
        }
        if (scratchData != null && scratchData.getIsOpen() == 1) {
            scratchView.setVisibility(View.VISIBLE);
            scratchView.setText(scratchData);
        } else {
            scratchView.setVisibility(View.GONE);
        }
        // divider1 separates eyas and compete only when both are visible.
        if (eyasView.getVisibility() == View.VISIBLE && competeView.getVisibility() == View.VISIBLE) {
            divider1.setVisibility(View.VISIBLE);
        } else {
            divider1.setVisibility(View.GONE);
        }
        // divider2 shows when scratch is visible together with either other entry. For example,
        // compete and scratch alone show divider2 but not divider1, while eyas alone shows neither
        // divider.
        if (eyasView.getVisibility() == View.VISIBLE && scratchView.getVisibility() == View.VISIBLE) {
            divider2.setVisibility(View.VISIBLE);
        } else if (competeView.getVisibility() == View.VISIBLE && scratchView.getVisibility() == View.VISIBLE) {
            divider2.setVisibility(View.VISIBLE);
        } else {
            divider2.setVisibility(View.GONE);
        }
    }

    private void bindViews(ViewHolder holder) {
        eyasView = holder.getView(R.id.eyas_view);
        competeView = holder.getView(R.id.compete_view);
        scratchView = holder.getView(R.id.scratch_view);
        divider1 = holder.getView(R.id.line1);
        divider2 = holder.getView(R.id.line2);

        //培训费入口
        CommonTools.setClickListener(eyasView, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                YJReportTrack.trackOperation("btn_培训费入口");
                if (userInfo != null) {
                    // The page URL is built from the teacher org id, the partner org id and the
                    // org type converted to a String.
                    ACT_WebView.startWithHomeIcon(activity, CommonUrl.getEaglesPlanUrl(
                            userInfo.getTeacherOrgId(), userInfo.getPartnerOrgId(),
                            userInfo.getOrgType() + ""), false);
                }
            }
        });

        //社群竞聘入口
        CommonTools.setClickListener(competeView, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                YJReportTrack.trackOperation("btn_社群竞聘入口");
                if (userInfo != null) {
                    // This tap opens no page itself. It posts a CompeteEventBus for a subscriber
                    // to handle.
                    EventBus.getDefault().post(new CompeteEventBus());
                }
            }
        });

        //瓜瓜乐入口
        CommonTools.setClickListener(scratchView, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (userInfo != null) {
                    ACT_WebView.startWithRightType(activity, CommonUrl.getScratchIndexUrl(), 8);
                }
                // Tracking happens after the user check, so the tap is recorded even when no user
                // info exists.
                YJReportTrack.trackOperation("btn_瓜瓜乐入口");
            }
        });
    }

    /**
     * Each setter rebinds the whole block, so the three setters can be called in any order.
     */
    public void setEyasData(MainDyncSwitchBo.DataBean eyasData) {
        this.eyasData = eyasData;
        notifyDataSetChanged();
    }

    public void setCompeteData(MainDyncSwitchBo.DataBean competeData) {
        this.competeData = competeData;
        notifyDataSetChanged();
    }

    public void setScratchData(MainDyncSwitchBo.DataBean newScratchData) {
        this.scratchData = newScratchData;
        notifyDataSetChanged();
    }
}
