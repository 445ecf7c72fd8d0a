/*
 * Shows one line-chart card. The caller supplies points through setChartData and labels through
 * setChartParams, and each setter triggers a rebind. convert looks up the views and passes the
 * stored data to a LineChartManager. The manager is created on the first bind around the chart
 * view found then, and later binds reuse it.
 */
package com.ixnolin.heji.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.MonthSaleDetailListBo;
import com.ixnolin.heji.view.chart.LineChartCircleMarkView;
import com.ixnolin.heji.view.chart.LineChartManager;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.List;

/**
 * ACT 学院客户管理 折现图
 */

public class SaleCustomerManagerLineChartAdapter extends BaseLinearAdapter<String> {

    public LineChart lineChart;
    public TextView introduceText;
    public LineChartManager chartManager;
    public TextView emptyTip;
    public List<MonthSaleDetailListBo.MonthSaleDetailData> chartData;
    public int chartType;
    public String chartLabel;
    public String monthName;

    protected SaleCustomerManagerLineChartAdapter() {
        super(null, null, null, 0);
    }

    @Override
    public void convert(ViewHolder holder, String data, int pos) {
        bindViews(holder);
        updateChart();
    }

    /**
     * 设置chart数据
     */
    public final void updateChart() {
        // Created on the first bind and kept. Later binds reuse the manager built around the chart
        // view found at that time.
        if (chartManager == null) {
            chartManager = new LineChartManager(lineChart);

        }
        // Data is passed even when it is null or empty. Only the empty-tip visibility below
        // depends on whether points exist.
        chartManager.setChartData(chartData, "我的收益", ContextCompat.getColor(mContext, R.color.color_FF824C));
        chartManager.setFillDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_gradient_fc8b5b));
        chartManager.setDateFormat(chartLabel);
        if (chartData != null && chartData.size() > 0) {
            emptyTip.setVisibility(View.GONE);
            // The marker is shown only when points exist. Its value-change callback does nothing.
            chartManager.showMarkerView(mContext, new LineChartCircleMarkView.VauleChanged() {
                public void chartValueChanged(int position) {
                }
            });
        } else {
            emptyTip.setVisibility(View.VISIBLE);
        }

        // Uses monthName unless it is empty or chartType is 1. For example, monthName "3月" with
        // type 0 gives "3月销售额走势", while type 1 always gives the "本月" heading.
        if (!TextUtils.isEmpty(monthName) && chartType != 1) {
            introduceText.setText(String.format("%s销售额走势", monthName));
        } else {
            introduceText.setText("本月销售额走势");
        }
    }

    public final void bindViews(ViewHolder holder) {
        lineChart = (LineChart) holder.getView(R.id.line_chart);
        emptyTip = (TextView) holder.getView(R.id.tv_chart_data_empty_tip);
        TextView currentMonth = (TextView) holder.getView(R.id.tv_current_month);
        TextView saleData = (TextView) holder.getView(R.id.tv_sale_sum);
        introduceText = (TextView) holder.getView(R.id.introduce);
    }

    /**
     * 设置折线图需要的参数
     *
     * @param monthName  本月日期
     * @param chartLabel 折线图上方日期
     */
    public void setChartParams(int chartType, String monthName, String chartLabel) {
        // All three fields are stored before the single rebind, so convert sees them together.
        this.chartType = chartType;
        this.monthName = monthName;
        this.chartLabel = chartLabel;
        notifyDataSetChanged();
    }

    /**
     * 设置折现图数据
     */
    public void setChartData(List<MonthSaleDetailListBo.MonthSaleDetailData> data) {
        chartData = data;
        notifyDataSetChanged();
    }
}
