package com.ixnolin.heji.view.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class LineChartManager$5 extends ValueFormatter {
    public int counter;
    public boolean useRounding;

    @Override
    public String getFormattedValue(float value) {
        if (useRounding) {
            int intValue = (int) value;
            // Rounds any fraction up: 2.3 gives 3, and 2.0 stays 2.
            return intValue + (value > intValue ? 1 : 0) + "";
        } else {
            // Cycles 0, 10, 20, 30 across calls, ignoring the value.
            return counter++ % 4 * 10 + "";
        }
    }
}
