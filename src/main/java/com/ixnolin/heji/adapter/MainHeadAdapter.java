/*
 * Renders the home page header card: the current-month reward figure, sales totals and new-member
 * counts, drawn from two beans supplied through setSalesData and setSalaryData. Each setter stores
 * its bean and calls notifyDataSetChanged, so convert runs again, fetches every view from the
 * holder with bindViews and then repaints them with updateViews. Either bean may still be null at
 * bind time, and that half of the card then shows zero placeholders. Each of the three tap targets
 * records an operation and then opens a web page or a routed screen; two of them do so only when
 * stored user info exists.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.CurrentMonthSalaryBo;
import com.ixnolin.heji.entity.bo.SalesAndMembersBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Locale;

public class MainHeadAdapter extends BaseLinearAdapter<String> {
    /**
     * These view fields are reassigned from the holder on every bind, so they always refer to the
     * most recently bound row.
     */
    TextView titleView;
    TextView valueView;

    LinearLayout rootView;

    TextView monthSalesView;
    TextView todaySalesView;
    LinearLayout salesItem;

    TextView monthTeamView;
    TextView todayTeamView;

    LinearLayout teamItem;

    TextView teamSumView;

    private View arrowView;

    private SalesAndMembersBo.DataBean salesData;

    private CurrentMonthSalaryBo.DataBean salaryData;

    public MainHeadAdapter(Activity activity, LayoutHelper layoutHelper, List<String> data) {
        super(activity, layoutHelper, data, R.layout.fragment_main_header_layout);
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        // bindViews must run first, because updateViews writes through the fields that bindViews
        // has just assigned.
        bindViews(holder);
        updateViews();
    }

    private void bindViews(ViewHolder holder) {
        titleView = holder.getView(R.id.tv_head_title);
        valueView = holder.getView(R.id.tv_head_vaule);
        arrowView = holder.getView(R.id.tv_head_title_arrow);

        rootView = holder.getView(R.id.root_view);

        monthSalesView = holder.getView(R.id.tv_sale_month);
        todaySalesView = holder.getView(R.id.tv_sale_today);
        salesItem = holder.getView(R.id.item_sale);

        monthTeamView = holder.getView(R.id.tv_team_month);
        teamSumView = holder.getView(R.id.tv_team_sum);
        todayTeamView = holder.getView(R.id.tv_team_today);
        teamItem = holder.getView(R.id.item_team);

        // Listeners are registered again on every bind. The reward page URL receives orgType plus
        // one, so a stored orgType of 1 is sent as 2.
        CommonTools.setClickListener(rootView, v -> {
            YJReportTrack.trackOperation("btn_本月奖励入口");
            UserInfoBo infoBo= HJPreferences.getInstance().getUserInfo();
            if(null!=infoBo){
                ACT_NoTitleWebView.launch(activity,
                        CommonUrl.getSilverPlanIncomeHomePageUrl(infoBo.getOrgType()+1,infoBo.getUserId(),
                                infoBo.getTeacherOrgId(), infoBo.getPartnerOrgId()));
            }
        });

        CommonTools.setClickListener(salesItem, v -> {
            YJReportTrack.trackOperation("btn_本月销售额入口");
            ARouter.getInstance().build("/sale/SaleMain").navigation();
        });

        // Unlike the reward entry above, this route passes the stored orgType without any change.
        CommonTools.setClickListener(teamItem, v -> {
            YJReportTrack.trackOperation("btn_本月新增会员入口");
            UserInfoBo infoBo= HJPreferences.getInstance().getUserInfo();
            if(null!=infoBo) {
                ARouter.getInstance().build("/team/TeamMain")
                        .withCharSequence("userId", infoBo.getUserId())
                        .withInt("orgType", infoBo.getOrgType())
                        .navigation();
            }
        });
    }

    private void updateViews() {
        if (null != salesData) {
            monthSalesView.setText(NumUtils.formatMoneyWan(salesData.getMonthSales()));
            // A day sales value of zero or below gets the plain "今日" prefix. Any positive value,
            // such as 1200, gets "今日+" in front of the formatted amount.
            if (salesData.getDaySales() <= 0) {
                todaySalesView.setText(String.format(Locale.getDefault(), "今日%s",
                        NumUtils.formatMoneyWan(salesData.getDaySales())));
            } else {
                todaySalesView.setText(String.format(Locale.getDefault(), "今日+%s",
                        NumUtils.formatMoneyWan(salesData.getDaySales())));
            }
            monthTeamView.setText(salesData.getMonthAddCount() + "");
            // Here only an exact zero drops the plus sign, while the sales branch above also drops
            // it for negative values.
            if (salesData.getDayBossCount() == 0) {
                todayTeamView.setText(String.format(Locale.getDefault(), "今日%d",
                        salesData.getDayBossCount()));
            } else {
                todayTeamView.setText(String.format(Locale.getDefault(), "今日+%d",
                        salesData.getDayBossCount()));
            }
            teamSumView.setText(String.format(Locale.getDefault(), "总钻石会员%d",
                    salesData.getTotalBossCount()));
        } else {
            // When no sales data has arrived, these are plain zeros with the same prefixes as the
            // populated case, so the layout keeps the same shape.
            monthSalesView.setText("0");
            todaySalesView.setText(String.format(Locale.getDefault(), "今日%s", "0"));
            monthTeamView.setText("0");
            todayTeamView.setText(String.format(Locale.getDefault(), "今日%d", 0));
            teamSumView.setText("总钻石会员0");
        }

        if (null != salaryData) {
            titleView.setText(salaryData.getText());
            // The arrow next to the title is visible only when there is title text for it to
            // accompany.
            if (TextUtils.isEmpty(salaryData.getText())) {
                arrowView.setVisibility(View.GONE);
            } else {
                arrowView.setVisibility(View.VISIBLE);
            }
            valueView.setText(NumUtils.formatMoneyWan(salaryData.getCurrentSalary()));
        } else {
            titleView.setText("");
            arrowView.setVisibility(View.GONE);
            valueView.setText("0");
        }
    }

    /**
     * Replaces the sales bean and triggers a full rebind. Passing null reverts the sales and team
     * figures to zeros.
     */
    public void setSalesData(SalesAndMembersBo.DataBean data) {
        this.salesData = data;
        notifyDataSetChanged();
    }

    /**
     * Replaces the reward bean. Passing null clears the title, hides the arrow and shows 0 on the
     * next bind.
     */
    public void setSalaryData(CurrentMonthSalaryBo.DataBean data) {
        this.salaryData = data;
        notifyDataSetChanged();
    }
}
