/*
 * Builds one row of four gray column titles whose widths are shared by weight. setCurrentMonth
 * swaps the text of the last three titles between two sets, depending on the mode it is given.
 */
package com.ixnolin.heji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Column titles of the customer managers' sales list. Its columns follow the list's rows: mode 1
 * (this month) shows bill rate and today's sales, any other month team size and bill rate.
 */
public class SaleDetailListTitleView extends LinearLayout {
    private final TextView rateTitle;
    private final TextView todayTitle;
    private final TextView monthTitle;

    public SaleDetailListTitleView(Context context) {
        this(context, null);
    }

    public SaleDetailListTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The first column has weight 1.5 and each other column 1, so of the total weight 4.5 the
        // first takes a third of the width and each other column two ninths.
        addTitle("客户经理", 1.5f, Gravity.START | Gravity.CENTER_VERTICAL);
        rateTitle = addTitle("", 1f, Gravity.CENTER);
        todayTitle = addTitle("", 1f, Gravity.CENTER);
        monthTitle = addTitle("", 1f, Gravity.END | Gravity.CENTER_VERTICAL);
        // Fills the three blank titles with the mode-1 set, so the row never shows empty columns
        // before a caller picks a mode.
        setCurrentMonth(1);
    }

    private TextView addTitle(String text, float weight, int gravity) {
        TextView title = new TextView(getContext());
        title.setText(text);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setTextColor(0xFF999999);
        title.setGravity(gravity);
        // A width of zero plus a weight shares the row width purely by weight, whatever the length
        // of each title's text.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return title;
    }

    public void setCurrentMonth(int mode) {
        if (mode == 1) {
            rateTitle.setText("开单率");
            todayTitle.setText("今日销售额");
            monthTitle.setText("本月销售额");
        } else {
            rateTitle.setText("团队人数");
            todayTitle.setText("开单率");
            monthTitle.setText("当月销售额");
        }
    }
}
