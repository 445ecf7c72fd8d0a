/*
 * Shows a single B-plan entrance block with total and today's counts of merchants and fans, taken
 * from planData. Each convert first looks up the views into fields and then fills them, so
 * bindCounts always writes to the views of the last bound holder. setPlanData stores the
 * response's data and calls notifyDataSetChanged to trigger a rebind. While no data is set, every
 * count shows zero.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.BPlanEntrance;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * B计划入口
 */
public class TeamMainBPlanAdapter extends BaseLinearAdapter<String> {
    public final String channelId;
    public final int type;
    public TextView bPlanTitleView;
    public TextView businessNumView;
    public TextView todayBusinessNumView;
    public TextView memberNumView;
    public TextView todayMemberNumView;
    /**
     * Null until setPlanData runs, or when the response carries no data. Null makes every count
     * show zero.
     */
    public BPlanEntrance.DataBean planData;

    public TeamMainBPlanAdapter(Activity activity, LayoutHelper mHelper,
                                List<String> mDatas, String channelId, int type) {
        super(activity, mHelper, mDatas, R.layout.act_team_main_b_plan_layout);
        this.channelId = channelId;
        this.type = type;
    }

    @Override
    public void convert(ViewHolder holder, String data, int pos) {
        // findViews must come first: the view fields are null until it has run once.
        findViews(holder);
        bindCounts();
    }

    public final void bindCounts() {
        if (planData == null) {
            businessNumView.setText("0");
            // The today views use a fixed prefix followed by 0, the same prefix as the non-zero
            // case.
            todayBusinessNumView.setText("\u4eca\u65e50");
            memberNumView.setText("0");
            todayMemberNumView.setText("\u4eca\u65e50");
        } else {
            // An empty total is shown as "0".
            businessNumView.setText(TextUtils.isEmpty(planData.getTotalMerchant()) ? "0"
                    : planData.getTotalMerchant());
            // An empty or "0" today count shows the prefix plus 0. Any other value shows the
            // prefix, a "+" and the count, so "5" becomes prefix+5.
            if (TextUtils.isEmpty(planData.getTodayMerchantCount()) || "0".equals(planData.getTodayMerchantCount())) {
                todayBusinessNumView.setText("\u4eca\u65e50");
            } else {
                todayBusinessNumView.setText(String.format("\u4eca\u65e5+%s",planData.getTodayMerchantCount()));
            }

            memberNumView.setText(TextUtils.isEmpty(planData.getTotalFans()) ? "0" : planData.getTotalFans());
            if (TextUtils.isEmpty(planData.getTodayFansCount()) || "0".equals(planData.getTodayFansCount())) {
                todayMemberNumView.setText("\u4eca\u65e50");
            } else {
                todayMemberNumView.setText(String.format("\u4eca\u65e5+%s", planData.getTodayFansCount()));
            }
        }
        // The listener is set again on each bind. Type 1 opens getPlanbCustomerIndexUrl and any other type
        // opens getPlanbServiceIndexUrl, both with channelId.
        CommonTools.setClickListener(bPlanTitleView, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The tap is tracked before navigating.
                YJReportTrack.trackOperation("btn_社群团队_B计划入口");
                if (type == 1) {
                    ACT_WebView.startWithHomeIcon( mActivity,
                            CommonUrl.getPlanbCustomerIndexUrl(channelId),false);
                } else {
                    ACT_WebView.startWithHomeIcon( mActivity,
                            CommonUrl.getPlanbServiceIndexUrl(channelId),false);
                }
            }
        });
    }

    public final void findViews(ViewHolder holder) {
        bPlanTitleView = (TextView) holder.getView(R.id.b_plan_title_tv);
        businessNumView = (TextView) holder.getView(R.id.tv_business_num);
        todayBusinessNumView = (TextView) holder.getView(R.id.tv_today_business_num);
        memberNumView = (TextView) holder.getView(R.id.tv_member_num);
        todayMemberNumView = (TextView) holder.getView(R.id.tv_today_member_num);
    }


    /**
     * info must not be null, but its getData may be, and that shows zeros.
     */
    public void setPlanData(BPlanEntrance info) {
        this.planData = info.getData();
        notifyDataSetChanged();
    }
}
