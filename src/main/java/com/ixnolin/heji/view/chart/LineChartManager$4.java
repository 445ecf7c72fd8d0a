package com.ixnolin.heji.view.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.ixnolin.heji.entity.bo.NewBossDistributed;
import com.ixnolin.heji.utils.DateUtils;

import java.util.List;

/**
 * Date labels for axis values. When hasData is true, items must not be empty, because the index is
 * taken modulo its size.
 */
public class LineChartManager$4 extends ValueFormatter {
    public LineChartManager manager;
    public List items;
    public boolean hasData;

    @Override
    public String getFormattedValue(float value) {
        if (hasData) {
            int index = (int) value % items.size();
            if (index < 0) index = 0;
            if (index >= items.size()) index = items.size() - 1;
            return DateUtils.formatMonthDayFromMillis(((NewBossDistributed.DataBean.ListBean) items.get(index)).getTodayTime());
        } else {
            // Here zero takes the negative-label branch, unlike the >= 0 test in setChartData.
            return value > 0 ?
                    DateUtils.getMonthEndDate(LineChartManager.getDateFormat(manager))
                    : DateUtils.getMonthStartDate(LineChartManager.getDateFormat(manager));
        }
    }
}
