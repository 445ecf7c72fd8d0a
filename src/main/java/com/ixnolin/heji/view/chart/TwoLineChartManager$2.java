package com.ixnolin.heji.view.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.ixnolin.heji.utils.NumUtils;

public class TwoLineChartManager$2 extends ValueFormatter {
    @Override
    public String getFormattedValue(float v) {
        // Every y axis value goes through NumUtils.formatCountWan.
        return NumUtils.formatCountWan(v);
    }
}
