/*
 * Builds a row of wheel views, one for each Calendar field switched on in type, and keeps one
 * Calendar, selected, as the picked time. build first brings selected into range, makes the
 * wheels, fills them, then puts the row into a dialog or the decor view. Each field's range
 * depends on the fields above it: the range bound applies only while the higher fields match it,
 * so turning a wheel re-clamps and refills every wheel from that column down before the change
 * listener hears of it. The select listener is called only when the dialog closes.
 */
package com.ixnolin.heji.view.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Builds a date and time picker of wheels: one wheel for each field switched on by setType (year,
 * month, day, hour, minute, second), each value followed by its label. The picked time stays
 * within the range; every turn of a wheel reports it to the change listener. The picker is placed
 * in the decor view, or shown in a dialog whose closing reports the time to the select listener.
 */
public class MyTimePickerBuilder {
    /**
     * Column order for type, labels and wheels: index 0 is year through index 5 for second.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Context context;
    private final OnTimeSelectListener timeSelectListener;
    private OnTimeSelectChangeListener timeSelectChangeListener;
    /**
     * Defaults to year, month and day only; the array must have one entry for each field.
     */
    private boolean[] type = {true, true, true, false, false, false};
    private String[] labels = {"", "", "", "", "", ""};
    private Calendar selected = Calendar.getInstance();
    private Calendar startDate;
    private Calendar endDate;
    private Integer dividerColor;
    private float lineSpacingMultiplier = 1.6f;
    private ViewGroup decorView;
    private boolean dialog;
    /**
     * Slots for fields switched off stay null, and fillWheels skips them, though their fields are
     * still clamped.
     */
    private final WheelView[] wheels = new WheelView[FIELDS.length];

    public MyTimePickerBuilder(Context context, OnTimeSelectListener timeSelectListener) {
        this.context = context;
        this.timeSelectListener = timeSelectListener;
    }

    public MyTimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public MyTimePickerBuilder setLabel(String year, String month, String day, String hours, String minutes, String seconds) {
        labels = new String[]{year, month, day, hours, minutes, seconds};
        return this;
    }

    public MyTimePickerBuilder setDate(Calendar date) {
        // Cloned, so turning the wheels never changes the caller's Calendar.
        selected = (Calendar) date.clone();
        return this;
    }

    public MyTimePickerBuilder setRangeDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public MyTimePickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public MyTimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    public MyTimePickerBuilder setDecorView(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    public MyTimePickerBuilder isDialog(boolean dialog) {
        this.dialog = dialog;
        return this;
    }

    public MyTimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener timeSelectChangeListener) {
        this.timeSelectChangeListener = timeSelectChangeListener;
        return this;
    }

    /**
     * Makes the wheels and shows them; returns the row that holds them.
     */
    public LinearLayout build() {
        LinearLayout picker = new LinearLayout(context);
        picker.setOrientation(LinearLayout.HORIZONTAL);
        // Clamps the starting time before any wheel is made, so every wheel's first item is inside
        // the range.
        clampSelected(0);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) {
                continue;
            }
            final int column = i;
            WheelView wheel = new WheelView(context);
            wheel.setCyclic(false);
            wheel.setLineSpacingMultiplier(lineSpacingMultiplier);
            if (dividerColor != null) {
                wheel.setDividerColor(dividerColor);
            }
            wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // Remembered so a day that fits the new month can be kept.
                    int day = selected.get(Calendar.DAY_OF_MONTH);
                    if (column < 2) {
                        // Day is first set to 1 so changing year or month cannot roll the date
                        // over: moving from 31 January to February would otherwise spill into
                        // March.
                        selected.set(Calendar.DAY_OF_MONTH, 1);
                    }
                    // Wheel items run from the column's minimum, so item index 3 on a month wheel
                    // starting at 0 sets April.
                    selected.set(FIELDS[column], min(column) + index);
                    if (column < 2) {
                        // Puts back the remembered day, cut to the new month's length: 31 becomes
                        // 28 in a February that is not a leap year.
                        selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    }
                    // Only the fields below the turned one can have left their ranges, so clamping
                    // starts one column down.
                    clampSelected(column + 1);
                    // Refills from the turned wheel down, since the lower wheels' item lists
                    // depend on the new value.
                    fillWheels(column);
                    if (timeSelectChangeListener != null) {
                        timeSelectChangeListener.onTimeSelectChanged(selected.getTime());
                    }
                }
            });
            wheels[i] = wheel;
            picker.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // Filled only after every wheel exists, because each wheel's items use the clamped values
        // of all fields.
        fillWheels(0);
        if (dialog) {
            Dialog pickerDialog = new Dialog(context);
            pickerDialog.setContentView(picker);
            pickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (timeSelectListener != null) {
                        // Reports whatever the wheels hold when the dialog closes, however it was
                        // closed.
                        timeSelectListener.onTimeSelect(selected.getTime(), picker);
                    }
                }
            });
            pickerDialog.show();
        } else if (decorView != null) {
            // The decor view is cleared, so the picker becomes its only child.
            decorView.removeAllViews();
            decorView.addView(picker, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return picker;
    }

    /**
     * True when every field above column equals that of the bound.
     */
    private boolean atBound(Calendar bound, int column) {
        if (bound == null) {
            return false;
        }
        // With column 0 the loop is empty, so a set bound always applies to the year.
        for (int i = 0; i < column; i++) {
            if (selected.get(FIELDS[i]) != bound.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    private int min(int column) {
        if (atBound(startDate, column)) {
            return startDate.get(FIELDS[column]);
        }
        // The year has no natural limit, so without a start date the wheel spans 100 years around
        // the selected year; other fields use the Calendar's own limit for the current date, such
        // as 1 for day.
        return column == 0 ? selected.get(Calendar.YEAR) - 100 : selected.getActualMinimum(FIELDS[column]);
    }

    private int max(int column) {
        if (atBound(endDate, column)) {
            return endDate.get(FIELDS[column]);
        }
        // With an end date of 2025-06-20 and selected 2025-06-10, day's maximum is 20; with
        // selected in May it is the length of May, 31.
        return column == 0 ? selected.get(Calendar.YEAR) + 100 : selected.getActualMaximum(FIELDS[column]);
    }

    /**
     * Brings the fields from column down into their ranges, top down.
     */
    private void clampSelected(int fromColumn) {
        for (int i = fromColumn; i < FIELDS.length; i++) {
            if (i == 2) {
                // Day is first cut to the month's length, so a month change cannot leave a day
                // such as 31 in a 30-day month.
                selected.set(Calendar.DAY_OF_MONTH, Math.min(selected.get(Calendar.DAY_OF_MONTH), selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
            }
            // Each field is held between min and max; with a start of 2024-03-15 and selected
            // 2024-03-10, day rises to 15.
            int value = Math.max(min(i), Math.min(max(i), selected.get(FIELDS[i])));
            selected.set(FIELDS[i], value);
        }
    }

    private void fillWheels(int fromColumn) {
        for (int i = fromColumn; i < FIELDS.length; i++) {
            if (wheels[i] == null) {
                continue;
            }
            List<String> items = new ArrayList<>();
            // Calendar months count from 0, so the month wheel shows value plus one: 0 to 11
            // become 1 to 12.
            int shift = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            for (int value = min(i); value <= max(i); value++) {
                items.add((value + shift) + labels[i]);
            }
            wheels[i].setAdapter(new ArrayWheelAdapter<>(items));
            // Items start at the minimum, so the current item is the offset of the selected value
            // from it.
            wheels[i].setCurrentItem(selected.get(FIELDS[i]) - min(i));
        }
    }
}
