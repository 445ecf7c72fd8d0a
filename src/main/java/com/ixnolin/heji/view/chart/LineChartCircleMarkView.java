/*
 * A marker view for an MPAndroidChart line chart that inflates a circle layout and places it over
 * the highlighted point. refreshContent defers to MarkerView, and getOffset centres the view on
 * the point.
 */
package com.ixnolin.heji.view.chart;

import android.content.Context;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.ixnolin.heji.R;

public class LineChartCircleMarkView extends MarkerView {
    /**
     * VauleChanged declares no methods, so this field only holds the reference passed to the
     * constructor.
     */
    public VauleChanged valueListener;

    public LineChartCircleMarkView(Context context,
                                   ValueFormatter mValueFormatter,
                                   VauleChanged changed) {
        super(context, R.layout.layout_circle_markview);
        this.valueListener = changed;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Chart chart = getChartView();
        if (chart instanceof LineChart) {
            ((LineChart) chart).getLineData().getDataSets();
        }
        // MarkerView's own refresh fills the view for the highlighted entry.
        super.refreshContent(e, highlight);
    }

    /**
     * Offsets are measured from the highlighted point, so the view is centred vertically and sits
     * 2px right of horizontal centre.
     */
    @Override
    public MPPointF getOffset() {
        // x轴方向向左偏移(getWidth()/2 - 2), y轴方向向上偏移getHeight()/2
        return new MPPointF(-(getWidth() / 2 - 2), -(getHeight() / 2));
    }

    public interface VauleChanged {
    }
}
