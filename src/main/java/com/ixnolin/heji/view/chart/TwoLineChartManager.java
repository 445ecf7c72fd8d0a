package com.ixnolin.heji.view.chart;

import com.github.mikephil.charting.components.YAxis;

/**
 * Holds the y axis that the fill formatter reads through getYAxis.
 */
public class TwoLineChartManager {
    public YAxis yAxis;

    public static YAxis getYAxis(TwoLineChartManager twoLineChartManager) {
        return twoLineChartManager.yAxis;
    }
}
