/*
 * Wraps an MPAndroidChart LineChart and sets it up to show one curve of monthly sales. The
 * constructor caches the axes and runs setupChart, which fixes the static look: no zoom or
 * scaling, no description, a hidden legend and right axis, and a dashed grid on the left axis.
 * setChartData builds entries from the sales list, installs x and y label formatters that read the
 * same list, styles the single data set as a cubic curve and puts it on the chart. setFillDrawable
 * and showMarkerView work on the state that setChartData leaves behind.
 */
package com.ixnolin.heji.view.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.ixnolin.heji.entity.bo.MonthSaleDetailListBo;
import com.ixnolin.heji.entity.bo.NewBossDistributed;
import com.ixnolin.heji.utils.Cxt;
import com.ixnolin.heji.utils.DateUtils;
import com.ixnolin.heji.utils.NumUtils;
import com.ixnolin.heji.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

public class LineChartManager {
    public final LineChart chart;
    public YAxis leftAxis;
    public YAxis rightAxis;
    public XAxis xAxis;
    public Legend legend;

    /**
     * Read by the x formatter only when the sales list is null or empty, and passed to DateUtils
     * to produce the month start and end labels.
     */
    public String dateFormat;

    public LineChartManager(LineChart chart) {
        this.chart = chart;
        this.leftAxis = chart.getAxisLeft();
        this.rightAxis = chart.getAxisRight();
        this.xAxis = chart.getXAxis();

        // setupChart is final, so a subclass cannot change what runs here; it also reassigns the
        // three axis fields to the same objects and is the only place legend is assigned.
        setupChart(chart);
    }

    public final void setupChart(LineChart chart) {
        //网格
        chart.setDrawGridBackground(false);
        chart.setBackgroundColor(Color.WHITE);
        //边界
        chart.setDrawBorders(false);

        //缩放和移动
        chart.setDoubleTapToZoomEnabled(false);

        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);

        //描述
        Description description = new Description();
        description.setEnabled(false);
        chart.setDescription(description);

        //坐标轴
        xAxis = chart.getXAxis();
        leftAxis = chart.getAxisLeft();
        rightAxis = chart.getAxisRight();

        xAxis.setDrawGridLines(false);
        rightAxis.setDrawGridLines(false);

        leftAxis.setDrawGridLines(true);
        // Dash length and gap are each 3dp converted to pixels, with a phase of 0.
        leftAxis.enableGridDashedLine(
                PhoneUtils.dpToPx(Cxt.getAppContext(), 3),
                PhoneUtils.dpToPx(Cxt.getAppContext(), 3),
                0);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setGridColor(Color.parseColor("#DDDDDD"));

        rightAxis.setEnabled(false);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The minimum of 0 matches the first entry, because setChartData uses list positions as x
        // values; granularity 1 keeps labels on whole indices.
        xAxis.setAxisMinimum(0); //间隔
        xAxis.setGranularity(1); //粒度

        //图例
        legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setTextSize(12f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM); //设置图例的位置
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        // The legend is fully styled but then hidden, so the settings above only matter if it is
        // enabled again later.
        legend.setEnabled(false);
    }

    /**
     * Circles and value text are turned off, so individual points show only through the vertical
     * highlight line.
     */
    public final void styleDataSet(LineDataSet dataSet, int color, LineDataSet.Mode mode) {
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setLineWidth(1f); // 设置线宽
        dataSet.setCircleRadius(5f); //点的大小
        dataSet.setDrawHorizontalHighlightIndicator(false); //折点
        dataSet.setDrawVerticalHighlightIndicator(true); //draw折点周边
        dataSet.setHighLightColor(Color.parseColor("#FF824C")); //折点周边颜色
        dataSet.setHighlightLineWidth(1f); //draw折点周边的线宽
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false); //draw值
        dataSet.setDrawCircleHole(false); //draw边界线
        dataSet.setValueTextSize(10f); //字体大小
        dataSet.setDrawFilled(false); //draw填充内容
        dataSet.setFormLineWidth(1f);
        dataSet.setFormSize(15f);
        dataSet.setMode(mode);
    }

    public void setFillDrawable(Drawable drawable) {
        // This does nothing until setChartData has put data on the chart. It fills only data set 0
        // and assumes it is a LineDataSet.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            LineDataSet lineDataSet = (LineDataSet) chart.getData()
                    .getDataSetByIndex(0);
            lineDataSet.setDrawFilled(true);

            lineDataSet.setFillDrawable(drawable);
            chart.invalidate();
        }
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    /**
     * 显示选中的Marker view
     *
     * @param context        上下文
     * @param vauleChangedLs 选中值变化回调
     */
    public void showMarkerView(Context context, LineChartCircleMarkView.VauleChanged vauleChangedLs) {
        // 创建一个markerView，并且显示它
        MarkerView mv = new LineChartCircleMarkView(context,
                xAxis.getValueFormatter(), vauleChangedLs);
        mv.setChartView(this.chart);
        this.chart.setMarker(mv);
        this.chart.invalidate();
    }

    /**
     * 设置折线
     *
     * @param monthItems 月销售详情数据
     * @param label      折线名称
     * @param color      折线颜色
     */
    public void setChartData(final List<MonthSaleDetailListBo.MonthSaleDetailData> monthItems, String label, int color) {

        // x is the list position and y is sales cast to float. For example, three items give the
        // points (0,s0), (1,s1) and (2,s2).
        List<Entry> values = new ArrayList<>();
        if (monthItems != null && monthItems.size() > 0) {
            for (int i = 0; i < monthItems.size(); i++) {
                values.add(new Entry(i, (float) monthItems.get(i).sales));
            }
        } else {
            // A single placeholder point at (0,0) keeps the chart with one data set when there are
            // no sales.
            values.add(new Entry(0, 0));
        }


        // Forcing exactly two labels places them at the first and last x, and
        // setAvoidFirstLastClipping pulls them inside the chart's edges.
        xAxis.setLabelCount(2, true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAxisLineColor(Color.parseColor("#DDDDDD"));
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setTextColor(Color.parseColor("#AAAAAA"));
        xAxis.setTextSize(10f);

        //左边
        leftAxis.setDrawAxisLine(false);

        leftAxis.setTextColor(Color.parseColor("#AAAAAA"));
        leftAxis.setTextSize(10f);
        chart.setExtraBottomOffset(5);


        //x坐标值格式化 根据源数据格式化X坐标
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (monthItems != null && monthItems.size() > 0) {
                    // The label is the date of the item at the truncated x. For example, with 3
                    // items, x 1.7 gives index 1. A negative remainder such as -1 is clamped to 0.
                    int index = (int) value % monthItems.size();
                    if (index < 0) index = 0;
                    if (index >= monthItems.size()) index = monthItems.size() - 1;
                    return DateUtils.formatMonthDayFromMillis(monthItems.get(index).date + "");
                } else {
                    // With no data, x values of 0 and above get the month's end date and negative
                    // x values get its start date.
                    return value >= 0 ?
                            DateUtils.getMonthEndDate(dateFormat)
                            : DateUtils.getMonthStartDate(dateFormat);
                }
            }
        });

        //标签数量
        leftAxis.setLabelCount(5, true);

        leftAxis.setValueFormatter(new ValueFormatter() {
            // This counter persists across calls. With no data, each call returns the next value
            // in the cycle 0, 1000, 2000, 3000 and 4000, whatever the axis value is, so the five
            // forced labels read in that order.
            private int counter = 0;

            @Override
            public String getFormattedValue(float value) {
                if (monthItems != null && monthItems.size() > 0) {
                    return NumUtils.formatMoneyWan(value);
                } else {
                    return counter++ % 5 * 1000 + "";
                }
            }
        });

        LineDataSet lineDataSet = new LineDataSet(values, label);

        styleDataSet(lineDataSet, color, LineDataSet.Mode.CUBIC_BEZIER);

        // The vertical highlight line that styleDataSet enabled is turned off again for the
        // placeholder point.
        lineDataSet.setDrawVerticalHighlightIndicator(monthItems != null && monthItems.size() > 0);
        lineDataSet.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                // The fill runs down to the left axis minimum, so a fill enabled later by
                // setFillDrawable reaches the bottom of the plot area. The minimum is read each
                // time the fill is drawn.
                return getLeftAxis(LineChartManager.this).getAxisMinimum();
            }
        });

        LineData lineData = new LineData(lineDataSet);

        chart.setData(lineData);

        List<ILineDataSet> dataSets = chart.getLineData().getDataSets();
        if (monthItems != null && monthItems.size() > 0 && dataSets != null) {
            // This asks for a highlight at x value 150 on the last data set; the ternary keeps the
            // index from going below 0.
            chart.highlightValue(150, dataSets.size() - 1 >= 0 ? dataSets.size() - 1 : 0);
        }
        chart.setMinOffset(0f);
        chart.setExtraLeftOffset(0f);
    }

    /**
     * These static accessors give the nested formatter classes access to a manager's fields.
     */
    public static YAxis getLeftAxis(LineChartManager lineChartManager) {
        return lineChartManager.leftAxis;
    }


    public static String getDateFormat(LineChartManager lineChartManager) {
        return lineChartManager.dateFormat;
    }

    /**
     * Works like the inline x formatter, but reads epoch times from NewBossDistributed list items.
     * The manager, items and hasData fields must be set before the chart draws.
     */
    public static class DateLabelFormatter extends ValueFormatter {
        public LineChartManager manager;
        public List items;
        public boolean hasData;

        @Override
        public String getFormattedValue(float value) {
            if (hasData) {
                // hasData must only be true when items is non-empty; otherwise the modulo divides
                // by zero. Each element is cast to NewBossDistributed.DataBean.ListBean.
                int index = (int) value % items.size();
                if (index < 0) index = 0;
                if (index >= items.size()) index = items.size() - 1;
                return DateUtils.formatMonthDayFromMillis(((NewBossDistributed.DataBean.ListBean) items.get(index)).getTodayTime());
            } else {
                // Unlike the inline formatter, x exactly 0 gets the month start date here, and
                // only positive x gets the end date.
                return value > 0 ?
                        DateUtils.getMonthEndDate(LineChartManager.getDateFormat(manager))
                        : DateUtils.getMonthStartDate(LineChartManager.getDateFormat(manager));
            }
        }
    }

    public static class CountLabelFormatter extends ValueFormatter {
        public int counter;
        public boolean useRounding;

        @Override
        public String getFormattedValue(float value) {
            // Rounding takes the ceiling of positive fractions: 2.3 gives "3" and 2.0 gives "2".
            // For -2.3 the integer part is -2, which is not smaller than the value, so it gives
            // "-2".
            if (useRounding) {
                int intValue = (int) value;
                return intValue + (value > intValue ? 1 : 0) + "";
            } else {
                // Without rounding, each call returns the next value in the cycle 0, 10, 20, 30,
                // whatever the axis value is.
                return counter++ % 4 * 10 + "";
            }
        }
    }
}
