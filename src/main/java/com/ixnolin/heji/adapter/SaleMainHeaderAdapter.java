/*
 * Renders the sales header: month and today sales, refunds, month and today profit, order counts,
 * and a ranking row that is shown only when orgType is 1. The user info is read from HJPreferences
 * once, at construction. orgType and userId are cached from it and reused to build the page URLs,
 * which receive the org type as orgType + 1. Each convert binds the views into fields, then
 * attaches the click handlers, then writes the data. The two setters only store their data and
 * call notifyDataSetChanged so that a fresh convert redraws the header. Each entry tap records a
 * tracking event before its page opens.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.CurrentMonthProfitBo;
import com.ixnolin.heji.entity.bo.SalesAboutBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

public class SaleMainHeaderAdapter extends BaseLinearAdapter<String> {

    public LinearLayout rankingLayout;

    public TextView rankingView;

    public FrameLayout rankingHeaderLayout;

    public TextView titleView;

    public TextView monthSaleView;

    public TextView todaySaleView;

    public LinearLayout todaySaleLayout;

    public TextView refundView;

    public TextView monthProfitView;

    public TextView todayProfitView;

    public FrameLayout profitLayout;

    public TextView monthOrderView;

    public TextView todayOrderView;

    public FrameLayout ordersLayout;

    public SalesAboutBo.SalesAboutData salesAbout;

    public CurrentMonthProfitBo.CurrentMonthProfitData currentMonthProfit;

    /**
     * Read once, when the adapter is created. If no user is stored it is null, and then orgType
     * stays 0 and userId stays null.
     */
    public final UserInfoBo userInfo = HJPreferences.getInstance().getUserInfo();

    public int orgType;

    public String userId;

    public SaleMainHeaderAdapter(Activity context, LayoutHelper layoutHelper, List<String> listData) {
        super(context, layoutHelper, listData, R.layout.act_sale_main_header_layout);
        // userId is built by string concatenation, so a numeric id such as 42 is stored as "42".
        if (userInfo != null) {
            orgType = userInfo.getOrgType();
            userId = userInfo.getUserId() + "";
        }
    }

    /**
     * These static accessors let the anonymous click listeners read adapter state. getActivity and
     * getHostActivity both return the same context.
     */
    public static UserInfoBo getUserInfo(SaleMainHeaderAdapter adapter) {
        return adapter.userInfo;
    }

    public static Activity getActivity(SaleMainHeaderAdapter adapter) {
        return adapter.context;
    }

    public static Activity getHostActivity(SaleMainHeaderAdapter adapter) {
        return adapter.context;
    }

    public static String getUserIdText(SaleMainHeaderAdapter adapter) {
        return adapter.userId;
    }

    public static int getOrgTypeValue(SaleMainHeaderAdapter adapter) {
        return adapter.orgType;
    }

    public static void launchMonthSalesPage(SaleMainHeaderAdapter adapter) {
        adapter.openMonthSalesPage();
    }

    @Override
    public void convert(ViewHolder holder, String itemData, int position) {
        bindViews(holder);
        bindClicks();
        bindData();
    }

    public final void bindData() {
        // The ranking row's visibility depends only on orgType, so it is set even when no sales
        // data has arrived.
        rankingLayout.setVisibility(orgType == 1 ? View.VISIBLE : View.GONE);
        // Without sales data, only the refund line gets a placeholder "0". The other sale views
        // keep their current text.
        if (salesAbout != null) {
            rankingView.setText("" + salesAbout.rank);
            monthSaleView.setText("" + NumUtils.formatMoneyWan(salesAbout.monthSales));
            // A "+" is prefixed only when today's sales are strictly positive. Zero and negative
            // values get no prefix.
            todaySaleView.setText("今日 " + (salesAbout.todaySales > 0.0 ? "+" : "") + NumUtils.formatMoneyWan(salesAbout.todaySales) + "");
            // Html.fromHtml is used so that the refund amount is rendered in white after the
            // label.
            refundView.setText(Html.fromHtml("退款扣除 <font color='#FFFFFF'>" + NumUtils.formatMoneyWan(salesAbout.refund) + "</font>"));
            monthOrderView.setText(NumUtils.formatMoneyWan(salesAbout.orderCount) + "");
            // The month order count goes through formatMoneyWan, but today's order count is shown
            // raw, with "+" only when it is above 0.
            todayOrderView.setText("今日 " + (salesAbout.todayOrderCount > 0 ? "+" : "") + salesAbout.todayOrderCount);
        } else {
            refundView.setText(Html.fromHtml("退款扣除 <font color='#FFFFFF'>0</font>"));
        }
        // Without profit data, the profit views are left untouched.
        if (currentMonthProfit != null) {
            monthProfitView.setText(NumUtils.formatMoneyWan(currentMonthProfit.monthProfitNew) + "");
            // This is the same sign rule as for sales, written the other way round: 0 or below
            // gets no prefix, anything above 0 gets "+".
            todayProfitView.setText("今日 " + (currentMonthProfit.todayProfitNew <= 0.0 ? "" : "+") + NumUtils.formatMoneyWan(currentMonthProfit.todayProfitNew));
        }
    }

    public final void bindClicks() {
        CommonTools.setClickListener(rankingHeaderLayout, new Consumer() {
            @Override
            public void accept(Object object) throws Exception {
                YJReportTrack.trackOperation("btn_社群排行榜入口");
                if (userInfo == null) {

                }
            }
        });
        CommonTools.setClickListener(profitLayout, new Consumer() {
            @Override
            public void accept(Object object) throws Exception {
                YJReportTrack.trackOperation("btn_月利润入口");
                // Unlike the other entries, this one re-reads the user info from preferences at
                // tap time, so it uses the currently stored values. A stored orgType of 1 is sent
                // as "2". Nothing opens when no user is stored.
                UserInfoBo userInfo = HJPreferences.getInstance().getUserInfo();
                if (userInfo != null) ACT_NoTitleWebView.launch(getActivity(SaleMainHeaderAdapter.this), CommonUrl.getCustomerProfitDetailUrl(userInfo.getUserId(), "" + (userInfo.getOrgType() + 1), "", true));
            }
        });
        CommonTools.setClickListener(ordersLayout, new Consumer() {
            @Override
            public void accept(Object object) throws Exception {
                YJReportTrack.trackOperation("btn_月订单数入口");
                // Uses the userId and orgType cached at construction, and passes 24 as the
                // right-side type of the web view.
                ACT_WebView.startWithRightType(getHostActivity(SaleMainHeaderAdapter.this), CommonUrl.getSaleOrderDetailUrl(getUserIdText(SaleMainHeaderAdapter.this), "" + (getOrgTypeValue(SaleMainHeaderAdapter.this) + 1)), 24);
            }
        });
        CommonTools.setClickListener(titleView, new Consumer() {
            @Override
            public void accept(Object object) throws Exception {
                // The title and the today-sales row both lead to the same month sales page.
                openMonthSalesPage();
            }
        });
        CommonTools.setClickListener(todaySaleLayout, new Consumer() {
            @Override
            public void accept(Object object) throws Exception {
                openMonthSalesPage();
            }
        });
    }

    public final void bindViews(ViewHolder holder) {
        rankingLayout = holder.getView(R.id.ll_sale_ranking);
        rankingView = holder.getView(R.id.tv_sale_ranking);
        rankingHeaderLayout = holder.getView(R.id.fl_header_ranking);
        titleView = holder.getView(R.id.tv_sale_main_title);
        monthSaleView = holder.getView(R.id.tv_month_sale_value);
        todaySaleView = holder.getView(R.id.tv_today_sale_value);
        todaySaleLayout = holder.getView(R.id.ll_today_sale);
        refundView = holder.getView(R.id.tv_refund_value);
        TextView refundPercentView = holder.getView(R.id.tv_refund_percent);
        monthProfitView = holder.getView(R.id.tv_month_profit);
        todayProfitView = holder.getView(R.id.tv_today_profit);
        profitLayout = holder.getView(R.id.fl_sale_profit);
        monthOrderView = holder.getView(R.id.tv_month_order_value);
        todayOrderView = holder.getView(R.id.tv_today_order_value);
        ordersLayout = holder.getView(R.id.fl_sale_orders);
    }

    /**
     * Builds the month sales URL from the cached userId and orgType + 1. For example, orgType 0 is
     * sent as "1".
     */
    public final void openMonthSalesPage() {
        YJReportTrack.trackOperation("btn_月销售额入口");
        ACT_WebView.startWithHomeIcon(context, CommonUrl.getSaleCurrentMonthUrl(userId, "" + (orgType + 1)), false);
    }

    /**
     * Only stores the data and requests a rebind. The values reach the views in the next bindData.
     */
    public void setCurrentMonthProfit(CurrentMonthProfitBo.CurrentMonthProfitData currentMonthProfit) {
        this.currentMonthProfit = currentMonthProfit;
        notifyDataSetChanged();
    }

    /**
     * Same pattern as setCurrentMonthProfit. Passing null makes the next bind show the refund
     * placeholder.
     */
    public void setSalesAbout(SalesAboutBo.SalesAboutData salesAbout) {
        this.salesAbout = salesAbout;
        notifyDataSetChanged();
    }
}
