/*
 * Shows this month's figures on the personal-centre page: a monthly income total plus three
 * MonthItemView rows, each with a month value and a today value. setSalaryAndSalesInfoBo stores
 * the server data and redraws through updateValues. updateValues formats sales and order counts
 * and hands income and profit to bindSalary, where a stored show-state setting can mask them with
 * asterisks. Tapping the title or a row sends a tracking event and opens a web page built from the
 * user info read from preferences when the view is created.
 */
package com.ixnolin.heji.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.HJPreferences;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.SalaryAndSalesInfoBo;
import com.ixnolin.heji.entity.bo.UserInfoBo;
import com.ixnolin.heji.module.webview.ACT_NoTitleWebView;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.NumUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * 类描述：个人中心-本月情况space布局View
 */

public class ThisMonthView extends LinearLayout {

    public final GenericViewHolder holder = new GenericViewHolder(this);
    /**
     * Read once when the view is created, so later changes in preferences are not seen; a null
     * value turns every click handler into a no-op.
     */
    public final UserInfoBo userInfo = HJPreferences.getInstance().getUserInfo();

    public SalaryAndSalesInfoBo salaryInfo;

    /**
     * Inflation must come before setClickListeners, because the click targets are child views of
     * the inflated layout.
     */
    public ThisMonthView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        setClickListeners();
    }


    public final void initView() {
        inflate(getContext(), R.layout.fragment_mine_this_month_layout, this);
        // salaryInfo is still null at this point, so the first render shows zeros.
        updateValues();
    }


    /**
     * Sends a tracking event with a fixed page id and the given point id, built with an anonymous
     * HashMap initialiser.
     */
    public final void reportPoint(final String pointId) {
        YJReportTrack.trackOthers(new HashMap<String, String>() {
            {
                put("page_id", "80814");
                put("point_id", pointId);
            }
        });
    }

    public final void setClickListeners() {
        CommonTools.setClickListener(holder.getView(R.id.tv_month_income_title), new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (null != userInfo) {
                    reportPoint("27409");
                    // The cast requires the view to be hosted in an Activity context.
                    ACT_NoTitleWebView.launch((Activity) getContext(), CommonUrl.getSilverPlanIncomeHomePageUrl((userInfo.getOrgType() + 1), userInfo.getUserId(), userInfo.getTeacherOrgId(), userInfo.getPartnerOrgId()));
                }
            }
        });
        CommonTools.setClickListener(holder.getView(R.id.miv_1), new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (null != userInfo) {
                    reportPoint("27410");
                    ACT_WebView.startWithHomeIcon((Activity) getContext(), CommonUrl.getSaleCurrentMonthUrl(userInfo.getUserId(), (userInfo.getOrgType() + 1) + ""), false);
                }
            }
        });
        CommonTools.setClickListener(holder.getView(R.id.miv_2), new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (null != userInfo) {
                    reportPoint("27411");
                    ACT_NoTitleWebView.launch((Activity) getContext(), CommonUrl.getCustomerProfitDetailUrl(userInfo.getUserId(), (userInfo.getOrgType() + 1) + "", "", true));
                }
            }
        });
        CommonTools.setClickListener(holder.getView(R.id.miv_3), new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (null != userInfo) {
                    reportPoint("27412");
                    ACT_WebView.startWithRightType((Activity) getContext(), CommonUrl.getSaleOrderDetailUrl(userInfo.getUserId(), ((userInfo.getOrgType() + 1) + "")), 24);
                }
            }
        });
    }

    public void updateValues() {
        MonthItemView mivOne = holder.findView(R.id.miv_1);
        MonthItemView mivTwo = holder.findView(R.id.miv_2);
        MonthItemView mivThree = holder.findView(R.id.miv_3);
        // Both the wrapper and its data must be present; otherwise every row shows "0".
        if (salaryInfo != null && salaryInfo.data != null) {
            SalaryAndSalesInfoBo.SalaryAndSalesInfoData data = salaryInfo.data;
            mivOne.setMonthValue(NumUtils.formatTruncatedString(data.monthSales));
            try {
                // A positive today value gets a leading plus sign, while zero and negatives keep
                // their own form. For example, "3" gives "+" before the formatted 3, and a null or
                // unparsable string throws and falls back to the formatted zero.
                double todaySales = Double.parseDouble(data.todaySales);
                String string = NumUtils.formatTruncated(todaySales);
                if (todaySales > 0) {
                    mivOne.setTodayValue("+" + string);
                } else {
                    mivOne.setTodayValue(string);
                }
            } catch (Exception e) {
                mivOne.setTodayValue(NumUtils.formatTruncated(0));
            }

            // The middle row is filled by bindSalary, so the masking setting applies to it as well
            // as to the income total.
            bindSalary(data, mivTwo);

            mivThree.setMonthValue(NumUtils.formatTruncatedString(data.monthOrderNum));
            try {
                double todayCount = Double.parseDouble(data.todayOrderNum);
                String string = NumUtils.formatTruncated(todayCount);
                if (todayCount > 0) {
                    mivThree.setTodayValue("+" + string);
                } else {
                    mivThree.setTodayValue(string);
                }
            } catch (Exception e) {
                mivThree.setTodayValue(NumUtils.formatTruncated(0));
            }
        } else {
            mivOne.setMonthValue("0");
            mivOne.setTodayValue("0");
            bindSalary(null, mivTwo);
            mivThree.setMonthValue("0");
            mivThree.setTodayValue("0");
        }
    }

    public void setSalaryAndSalesInfoBo(SalaryAndSalesInfoBo salaryInfo) {
        this.salaryInfo = salaryInfo;
        updateValues();
    }

    /**
     * Reads the show-state setting each time it runs: 0 shows the values, and any other value
     * masks both the income total and the middle row with "*****".
     */
    public final void bindSalary(SalaryAndSalesInfoBo.SalaryAndSalesInfoData data, MonthItemView mivTwo) {
        int state = HJPreferences.getInstance().getMonthYearDataShowState();
        // The middle row never shows a today value, in either state.
        mivTwo.setTodayValue("");
        if (0 == state) {
            holder.findTextView(R.id.tv_month_income).setText(data == null ? "0" : NumUtils.formatTruncatedString(data.monthSalary));
            String val;
            try {
                if (data == null) {
                    val = "0";
                } else {
                    // Any exception from formatting the profit leaves "0" rather than failing the
                    // redraw.
                    val = NumUtils.formatMoneyWanString(data.monthProfit);
                }
            } catch (Exception e) {
                val = "0";
            }
            mivTwo.setMonthValue(val);
        } else {
            holder.findTextView(R.id.tv_month_income).setText("*****");
            mivTwo.setMonthValue("*****");
        }
    }
}
