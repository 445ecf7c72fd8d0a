/*
 * Shows an income header with totals from incomeData, an explanation dialog and an embedded web
 * page. On each bind it binds the views, loads a fixed URL into the WebView and fills in the
 * income texts. setIncomeData stores new data and rebinds, which reloads the page as well.
 * releaseWebView closes the dialog and tears down the WebView.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.ixnolin.heji.R;
import com.ixnolin.heji.dialog.YJDialog;
import com.ixnolin.heji.entity.bo.MonthIncomeDetailListBo;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.view.WebSetting;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.List;

public class IncomeHeaderAdapter extends BaseLinearAdapter<String> {

    /**
     * Null until setIncomeData is called; while null, updateIncomeTexts shows zeros.
     */
    public MonthIncomeDetailListBo.MonthIncomeDetailData incomeData;

    // views
    public TextView totalIncomeView;
    public View explainView;
    public TextView currentMonthView;
    public TextView lastMonthView;
    public YJDialog dialog;
    public WebView webView;

    /**
     * Does nothing; offset changes have no effect on this header.
     */
    public void onOffsetChanged(int offset) {
    }

    public IncomeHeaderAdapter(Activity activity, LayoutHelper layoutHelper, List<String> dataList) {
        super(activity, layoutHelper, dataList, R.layout.act_income_header_layout);
    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {
        // The views must be bound first, because the page load and the text update both use the
        // view fields. Every rebind reloads the page.
        bindViews(holder);
        loadWebPage(CommonUrl.getUniversePlanAwardSourceUrl());
        updateIncomeTexts();
    }
    public void releaseWebView() {
        try {
            // Closes the dialog, then detaches the clients, blanks the page, removes the view,
            // destroys it and nulls the field; any exception is printed and skipped.
            dismissDialog();
            if (webView != null) {
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.clearHistory();
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    public final void updateIncomeTexts() {
        if (incomeData != null) {
            totalIncomeView.setText(NumUtils.formatMoneyWan(incomeData.sumIncome));
            currentMonthView.setText(String.format("本月进账奖励%s元", NumUtils.formatMoneyWan(incomeData.sumIncomeTotal)));
            // A zero lastIncome hides the carried-over line; any other value, negative values
            // included, shows it.
            if (incomeData.lastIncome == 0) {
                lastMonthView.setVisibility(View.GONE);
            } else {
                lastMonthView.setVisibility(View.VISIBLE);
                lastMonthView.setText(String.format("上月遗留未扣%s元", NumUtils.formatMoneyWan(incomeData.lastIncome)));
            }
        } else {
            // With no data yet, the totals read "0" and the carried-over line is hidden.
            totalIncomeView.setText("0");
            currentMonthView.setText(String.format("本月进账奖励%s元", "0"));
            lastMonthView.setVisibility(View.GONE);
        }
    }

    public final void bindViews(ViewHolder holder) {
        // The results of these two lookups are not kept.
        holder.getView(R.id.fl_income_header);
        holder.getView(R.id.v_income_header_bg);
        totalIncomeView = holder.getView(R.id.tv_total_income_value);
        explainView = holder.getView(R.id.salary_explain);
        currentMonthView = holder.getView(R.id.tv_current_month_salary);
        lastMonthView = holder.getView(R.id.tv_last_month_refund);
        webView = holder.getView(R.id.webview);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        // Tapping the explanation view opens the rules dialog.
        CommonTools.setClickListener(explainView, o -> showExplainDialog());
    }

    public final void showExplainDialog() {
        // No second dialog opens while one is showing; otherwise a new dialog replaces the
        // previous reference.
        if (dialog != null && dialog.isShowing()) {
        } else {
            dialog = new YJDialog(activity);
            dialog.setStyle(YJDialog.Style.Style1);
            dialog.setConfirmText("我知道了");
            StringBuilder text = new StringBuilder("");
            text.append("1、本月预计获得奖励=本月进账奖励+上月遗留未扣。\n");
            text.append("2、本月进账奖励=当月所有奖励明细中获得的奖励总和。\n");
            text.append("3、历史遗留未扣除奖励：如上月预计奖励小于0月，则当月历史遗留奖励等于上月预计获得奖励；如上月预计获得奖励大于0元，则当月历史遗留奖励等于0。");
            dialog.setContentText(text.toString());
            dialog.show();
        }
    }
    public final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returns true for every URL, so links tapped inside the page never navigate the
            // WebView.
            return true;
        }
    };

    public final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    /**
     * Settings and cookies are applied before loadUrl, as in the home header adapter.
     */
    public final void loadWebPage(String url) {
        WebSetting.getInstance().initSettings(webView);
        WebSetting.getInstance().syncCookie(url);
        webView.loadUrl(url);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
    }

    /**
     * 设置收入数据
     */
    public void setIncomeData(MonthIncomeDetailListBo.MonthIncomeDetailData incomeData) {
        // notifyDataSetChanged rebinds the rows, which reloads the web page as well as the texts.
        this.incomeData = incomeData;
        notifyDataSetChanged();
    }
}
