/*
 * Wraps an MPAndroidChart PieChart and shows it as a fixed, untouchable ring or disc of slices,
 * with no labels, values, legend or description. The constructor applies that setup, optionally
 * with a 27dp centre hole, and stores a two-colour default palette. setData then turns a list of
 * values into slices and redraws the chart, using that palette when no colours are passed.
 */
package com.ixnolin.heji.view.chart;

import android.graphics.Color;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PieChartManager {
    public PieChart chart;
    public List<Integer> colors;
    public Description description;

    public PieChartManager(PieChart pieChart, boolean drawHole) {
        this.chart = pieChart;
        setupChart(drawHole);


        // The palette is filled after setupChart, which does not read it; setData is the only
        // place it is used.
        colors = new ArrayList<>();
        colors.add(Color.parseColor("#FE8582"));
        colors.add(Color.parseColor("#FEC677"));
    }

    public final void setupChart(boolean drawHole) {
        this.chart.setHoleRadius(Utils.convertDpToPixel(27f));
        this.chart.setDrawCenterText(false);
        this.chart.setDrawHoleEnabled(drawHole);

        // Starting at 270 degrees puts the first slice's edge at the top.
        this.chart.setRotationAngle(270f);
        this.chart.setRotationEnabled(false);
        this.chart.setUsePercentValues(true);
        this.chart.setTouchEnabled(false);
        this.chart.setExtraOffsets(0, 0, 0, 0);

        this.chart.setDrawEntryLabels(false);

        // If setupChart is called again, the existing Description is reused and stays disabled.
        if (description == null) {
            description = new Description();
        }
        description.setEnabled(false);
        this.chart.setDescription(description);

        Legend mLegend = this.chart.getLegend(); //设置比例图
        mLegend.setEnabled(false);
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP); //顶部显示

        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT); //右对齐
        mLegend.setOrientation(Legend.LegendOrientation.VERTICAL);
        mLegend.setDrawInside(false);

        mLegend.setXEntrySpace(7f);
        mLegend.setYEntrySpace(0f);
        mLegend.setYOffset(0f);
    }

    /**
     * Only values creates entries, one slice per value in list order. When there are more slices
     * than colours, the data set cycles through the colours by index.
     */
    public void setData(List<String> labels, List<Float> values, List<Integer> color) {
        List<PieEntry> yVals = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            yVals.add(new PieEntry(values.get(i)));
        }

        PieDataSet pieDataSet = new PieDataSet(yVals, "");
        pieDataSet.setHighlightEnabled(false);
        pieDataSet.setDrawValues(false);
        pieDataSet.setValueTextSize(12f);

        if (color == null) {
            pieDataSet.setColors(colors);
        } else pieDataSet.setColors(color);
        //设置颜色
        pieDataSet.setValueTextColor(Color.WHITE);
        pieDataSet.setSliceSpace(1f);

        PieData pieData = new PieData(pieDataSet);

        chart.setData(pieData);
        chart.invalidate();
    }
}
