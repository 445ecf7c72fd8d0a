package com.ixnolin.heji.view.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Maps an axis value to a label by wrapping over labels. labels must not be empty, because int
 * modulo by zero throws. With 3 labels, a value of 4 gives labels[1].
 */
public class TwoLineChartManager$1 extends ValueFormatter {
    public String[] labels;

    @Override
    public String getFormattedValue(float value) {
        int index = (int) value % labels.length;
        if (index < 0) index = 0;
        if (index >= labels.length) index = labels.length - 1;
        return labels[index];
    }
}
