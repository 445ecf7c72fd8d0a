/*
 * Renders the free-member statistics card: the total, the pending and reached counts, and a pie
 * chart of the two shares. convert binds the views, and bindViews drops the chart manager whenever
 * a different chart view is bound. updateCounts then writes the counts, and updateChart passes the
 * computed fractions to PieChartManager. setBossData stores the data and triggers a rebind.
 * Tapping the card opens a statistics page built from teamId and mode + 1.
 */
package com.ixnolin.heji.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.github.mikephil.charting.charts.PieChart;
import com.obleto.report.news.YJReportTrack;
import com.ixnolin.heji.R;
import com.ixnolin.heji.entity.bo.FreeBossInfoBo;
import com.ixnolin.heji.module.webview.ACT_WebView;
import com.ixnolin.heji.utils.CommonTools;
import com.ixnolin.heji.utils.CommonUrl;
import com.ixnolin.heji.view.chart.PieChartManager;
import com.ixnolin.heji.view.recycleview.BaseLinearAdapter;
import com.ixnolin.heji.view.recycleview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TeamMainSeasonVipAdapter extends BaseLinearAdapter<String> {

    public View rootView;
    public TextView sumView;//总的会员数量
    public TextView noCorrectionView;//待达标人数
    public TextView correctionView;//已达标人数

    /**
     * Built around pieChart. A null value signals updateCounts to build a new manager for the
     * currently bound chart.
     */
    public PieChartManager chartManager;
    public PieChart pieChart;

    public final String teamId;
    public final int mode;
    public FreeBossInfoBo.DataBean bossData;

    public TeamMainSeasonVipAdapter(Activity mContext, LayoutHelper layoutHelper, List<String> list, String teamId, int mode) {
        super(mContext, layoutHelper, list, R.layout.act_team_main_season_vip_layout);
        this.teamId = teamId;
        this.mode = mode;
    }

    @Override
    public void convert(ViewHolder holder, String s, int position) {
        bindViews(holder);
        updateCounts();
    }


    public final void updateCounts() {

        // The chart manager is built around the chart view bound at that moment; later binds
        // reuse it until a different chart view is bound.
        if (chartManager == null) {
            chartManager = new PieChartManager(pieChart, false);
        }

        if (bossData != null) {
            sumView.setText(bossData.getSumCount() + "");
            noCorrectionView.setText(String.format(Locale.getDefault(), "待达标 %d人", bossData.getToBossCount()));
            correctionView.setText(String.format(Locale.getDefault(), "已达标 %d人", bossData.getBossCount()));
        } else {
            sumView.setText("0");
            noCorrectionView.setText(String.format(Locale.getDefault(), "待达标 %d人", 0));
            correctionView.setText(String.format(Locale.getDefault(), "已达标 %d人", 0));
        }

        updateChart();
    }

    public final void updateChart() {
        List<Float> dataList = new ArrayList<>();
        try {
            // When there is no data, or both counts are zero, a single slice of 1 is used. Without
            // this, a sum of zero would make both fractions 0f/0, which is NaN.
            if (bossData == null || (bossData.getBossCount() == 0 && bossData.getToBossCount() == 0)) {
                dataList.clear();
                dataList.add(1f);
            } else {
                dataList.clear();
                // Slices are pending first, then reached. For example, 3 pending and 1 reached
                // gives 0.75 and 0.25.
                dataList.add((float) bossData.getToBossCount() / (bossData.getToBossCount() + bossData.getBossCount()));
                dataList.add((float) bossData.getBossCount() / (bossData.getToBossCount() + bossData.getBossCount()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            dataList.clear();
            dataList.add(1f);
        }
        chartManager.setData(null, dataList, null);
    }

    public final void bindViews(ViewHolder holder) {

        PieChart chart = holder.getView(R.id.pie_chart);
        // This comparison has to happen before pieChart is overwritten. Otherwise the manager
        // built for an earlier chart view would keep being used.
        if (chart != pieChart) {
            chartManager = null;
        }
        pieChart = chart;
        rootView = holder.getView(R.id.root_view);
        sumView = holder.getView(R.id.tv_sum_num);
        noCorrectionView = holder.getView(R.id.tv_no_correction_num);
        correctionView = holder.getView(R.id.tv_correction_num);

        CommonTools.setClickListener(rootView, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                YJReportTrack.trackOperation("btn_免费会员入口");
                openVipPage();
            }
        });

    }

    public void openVipPage() {
        ACT_WebView.startWithRightType(activity, CommonUrl.getFreeMembersStatisticsUrl(teamId, mode + 1 + ""), 17);
    }

    public void setBossData(FreeBossInfoBo.DataBean bossData) {
        this.bossData = bossData;
        notifyDataSetChanged();
    }
}
