/*
 * Renders the VIP member card: a monthly count and a today count taken from the userCount stored
 * by setUserCount, which also requests a rebind. convert binds the views and then formats both
 * counts. Tapping the card opens a VIP performance page built from the stored user's org ids and
 * org type. getItemCount reports zero items, so the list shows no row from this adapter while that
 * holds.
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
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.entity.bo.VipUserCount;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

public class TeamMainVipAdapter extends BaseLinearAdapter<String> {

    public TextView monthView;//本月数量
    public TextView todayView;//今日数量
    public View rootView;
    /**
     * Stays null until setUserCount is called; updateView then shows "0" and "今日0".
     */
    public VipUserCount.DataBean userCount;

    public TeamMainVipAdapter(Activity mContext, LayoutHelper layoutHelper, List<String> list, String teamId, int mode) {
        super(mContext, layoutHelper, list, R.layout.act_team_main_vip_layout);
    }

    @Override
    public void convert(ViewHolder holder, String s, int position) {
        bindViews(holder);
        updateView();
    }

    @Override
    public int getItemCount() {
        // Zero items means the list never creates or binds a row for this adapter.
        return 0;
    }

    public final void updateView() {
        if (userCount != null) {
            monthView.setText(userCount.getMonthCount());
            // An empty day count shows "今日0", "0" shows "今日0" without a sign, and any other value
            // gets a plus sign, so "3" shows "今日+3".
            if(TextUtils.isEmpty(userCount.getDayCount())){
                todayView.setText(String.format("今日%s",0));
            }else if("0".equals(userCount.getDayCount())){
                todayView.setText(String.format("今日%s", userCount.getDayCount()));
            }else{
                todayView.setText(String.format("今日+%s", userCount.getDayCount()));
            }
        } else {
            monthView.setText("0");
            todayView.setText(String.format("今日%s", 0));
        }
    }

    public final void bindViews(ViewHolder holder) {
        monthView = holder.getView(R.id.tv_sum_num);
        todayView = holder.getView(R.id.tv_today_num);
        rootView = holder.getView(R.id.root_view);
        CommonTools.setClickListener(rootView, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                YJReportTrack.trackOperation("btn_vip会员入口");
                openVipPage();
            }
        });
    }

    public void openVipPage() {
        UserInfoBo bo = HJPreferences.getInstance().getUserInfo();
        // Without stored user info, nothing opens. The teacher and partner org ids and the org
        // type as a string go into the URL.
        if (bo != null) {
            ACT_WebView.startWithHomeIcon(activity, CommonUrl.getVipPerformanceUrl(bo.getTeacherOrgId(), bo.getPartnerOrgId(), bo.getOrgType() + ""), false);
        }
    }

    public void setUserCount(VipUserCount.DataBean userCount) {
        this.userCount = userCount;
        notifyDataSetChanged();
    }

}
