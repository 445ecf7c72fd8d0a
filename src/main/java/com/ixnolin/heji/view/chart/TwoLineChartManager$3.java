package com.ixnolin.heji.view.chart;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * The fill line follows the manager's y axis, which is read on every draw. manager must be set
 * before the chart first draws.
 */
public class TwoLineChartManager$3 implements IFillFormatter {
    public TwoLineChartManager manager;

    @Override
    public float getFillLinePosition(ILineDataSet iLineDataSet, LineDataProvider lineDataProvider) {
        return TwoLineChartManager.getYAxis(manager).getAxisMinimum();
    }
}
