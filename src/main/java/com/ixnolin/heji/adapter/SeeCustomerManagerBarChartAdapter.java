/*
 * Shows a single seven-day sales bar chart with an empty-data tip. setChartData replaces the held
 * list, falling back to zero-valued entries for the last seven days when given an empty one, and
 * triggers a rebind. convert fetches the chart and tip views, fills defaults if nothing is held,
 * sets the tip's visibility and hands the list to the chart.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.ChartBo;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.view.chart.ChartViewFor7DaySale2;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SeeCustomerManagerBarChartAdapter extends BaseLinearAdapter<String> {

    public final List<ChartBo> chartBoList = new ArrayList<>();
    public ChartViewFor7DaySale2 chartView;
    public TextView emptyTipView;

    public SeeCustomerManagerBarChartAdapter(Activity context, LayoutHelper layoutHelper, List<String> list) {
        super(context, layoutHelper, list, R.layout.act_sale_main_7day_sale_bar_chart_layout);
    }

    /**
     * The tip shows only when every value is zero and the list is empty or has at least seven
     * entries. Example: seven zeros show it; three zeros, or [0, 5], hide it.
     */
    public final void updateEmptyTipVisibility() {
        boolean emptyShow = true;
        
        if (chartBoList != null) {
            for (ChartBo bo : chartBoList) {
                if (bo.getValue() != 0) {
                    emptyShow = false;
                    break;
                }
            }
            if (chartBoList.size() < 7 && chartBoList.size() > 0) {
                emptyShow = false;
            }
        }
        if (emptyShow) {
            // emptyTipView is set only in convert, so this must run after a bind.
            emptyTipView.setVisibility(View.VISIBLE);
        } else {
            emptyTipView.setVisibility(View.GONE);
        }
    }

    public final void refreshChart() {
    }
    
    /**
     * Walks getLast7DaysKeys from its last key to its first, so the result has that method's order
     * reversed; every value is 0.0.
     */
    public static List<ChartBo> createDefaultChartData() {
        List<ChartBo> chartBoList = new ArrayList<>();
        List<String> last7Day = DateUtils.getLast7DaysKeys(".");
        for (int i = last7Day.size() - 1; i >= 0; i--) {
            chartBoList.add(new ChartBo(last7Day.get(i), 0.0));
        }
        return chartBoList;
    }

    /**
     * 更新柱状图数据
     */
    public void setChartData(List<ChartBo> chartBoList) {
        this.chartBoList.clear();
        // The argument must be non-null, and convert must already have bound emptyTipView and
        // chartView.
        if (chartBoList.isEmpty()) {
            this.chartBoList.addAll(createDefaultChartData());
            emptyTipView.setVisibility(View.VISIBLE);
            chartView.setShowDefault(true);
        } else {
            this.chartBoList.addAll(chartBoList);
            emptyTipView.setVisibility(View.GONE);
            chartView.setShowDefault(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder viewHolder, String s, int i) {
        chartView = viewHolder.getView(R.id.chart_layout);
        emptyTipView = viewHolder.getView(R.id.tv_chart_data_empty_tip);

        // Defaults are filled only when nothing is held, so a first bind shows seven zero bars
        // with the tip visible.
        if(chartBoList.isEmpty()) {
            this.chartBoList.addAll(createDefaultChartData());
        }
        updateEmptyTipVisibility();
        chartView.setChartBoList(chartBoList);
        refreshChart();
    }

}
