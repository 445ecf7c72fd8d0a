/*
 * Callback for a tapped calendar day; placeholder cells never reach it.
 */
package com.ixnolin.heji.module.calendar;

import com.ixnolin.heji.entity.bo.CalendarBo;

public interface OnDateSelectedListener {
    void onDateSelected(CalendarBo.DayRo ro);
}
