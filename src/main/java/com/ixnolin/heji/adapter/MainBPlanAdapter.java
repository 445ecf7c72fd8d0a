/*
 * Renders the home-page B-plan block with total merchant and fan counts, showing 0 when data or a
 * value is missing. A tap opens a web page chosen by the stored user's org type. convert binds the
 * holder's views into fields and then fills them. setEntrance replaces the data and triggers a
 * rebind.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.BPlanEntrance;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 首页B计划入口
 */

public class MainBPlanAdapter extends BaseLinearAdapter<String> {

    /**
     * These fields point to views of the most recently bound holder and are replaced on each
     * convert.
     */
    TextView businessNumText;
    TextView memberNumText;
    View rootView;
    private BPlanEntrance.DataBean data;

    public MainBPlanAdapter(Activity contexts, LayoutHelper layoutHelper, List<String> commonList) {
        super(contexts, layoutHelper, commonList, R.layout.fragment_main_b_plan_layout);
    }

    @Override
    protected void convert(ViewHolder holder, String s, int i) {
        bindViews(holder);
        updateView();
    }

    private void bindViews(ViewHolder holder) {
        businessNumText = holder.getView(R.id.tv_business_num);
        memberNumText = holder.getView(R.id.tv_member_num);
        rootView = holder.getView(R.id.root_view);
    }

    private void updateView() {
        // Before setEntrance is called, both counts show 0.
        if (data == null) {
            businessNumText.setText("0");
            memberNumText.setText("0");
        } else {
            memberNumText.setText(TextUtils.isEmpty(data.getTotalFans()) ? "0" : data.getTotalFans());
            businessNumText.setText(TextUtils.isEmpty(data.getTotalMerchant()) ? "0" : data.getTotalMerchant());
        }

        CommonTools.setClickListener(rootView, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The user is read at tap time, so with no stored user the tap does nothing, not
                // even tracking.
                UserInfoBo userInfoBo = HJPreferences.getInstance().getUserInfo();
                if (userInfoBo != null) {
                    YJReportTrack.trackOperation("btn_B计划数据入口");
                    // Org type 1 opens the customer index URL; any other type opens the service
                    // index URL, both built from the user id.
                    if (userInfoBo.getOrgType() == 1) {
                        ACT_WebView.startWithHomeIcon(activity, CommonUrl.getPlanbCustomerIndexUrl(userInfoBo.getUserId()), false);
                    } else {
                        ACT_WebView.startWithHomeIcon(activity, CommonUrl.getPlanbServiceIndexUrl(userInfoBo.getUserId()), false);
                    }
                }
            }
        });
    }

    /**
     * entrance must be non-null. If getData returns null, both counts fall back to 0.
     */
    public void setEntrance(BPlanEntrance entrance) {
        this.data = entrance.getData();
        notifyDataSetChanged();
    }
}
