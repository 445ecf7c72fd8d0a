/*
 * Holds a y axis reference plus three helpers for an MPAndroidChart line chart: one maps x
 * positions to text labels, one formats y values through NumUtils.formatCountWan, and one anchors
 * the fill at the held axis's minimum. AxisMinimumFillFormatter reads yAxis through its manager
 * field while drawing, so both must be set before the chart draws.
 */
package com.ixnolin.heji.view.chart;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.ixnolin.heji.utils.NumUtils;

public class TwoLineChartManager {
    public YAxis yAxis;

    public static YAxis getYAxis(TwoLineChartManager twoLineChartManager) {
        return twoLineChartManager.yAxis;
    }

    public static class IndexLabelFormatter extends ValueFormatter {
        public String[] labels;

        @Override
        public String getFormattedValue(float value) {
            // labels must be non-empty, or the modulo divides by zero. For example, with 3 labels,
            // x 5.0 gives index 2, and a negative remainder is clamped to 0.
            int index = (int) value % labels.length;
            if (index < 0) index = 0;
            if (index >= labels.length) index = labels.length - 1;
            return labels[index];
        }
    }

    public static class CountWanFormatter extends ValueFormatter {
        @Override
        public String getFormattedValue(float v) {
            // Every y axis value goes through NumUtils.formatCountWan.
            return NumUtils.formatCountWan(v);
        }
    }

    public static class AxisMinimumFillFormatter implements IFillFormatter {
        public TwoLineChartManager manager;

        @Override
        public float getFillLinePosition(ILineDataSet iLineDataSet, LineDataProvider lineDataProvider) {
            return TwoLineChartManager.getYAxis(manager).getAxisMinimum();
        }
    }
}
