/*
 * Builds the calendar request from CalendarService through the default API factory and applies
 * BaseModel's shared schedulers; the int becomes the source query value.
 */
package com.ixnolin.heji.module.calendar;

import com.ixnolin.heji.entity.bo.CalendarBo;
import com.ixnolin.heji.module.base.BaseModel;

import io.reactivex.Observable;

public class CalendarModel extends BaseModel {
    public static Observable<CalendarBo> fetchCalendar(int source) {
        Observable<CalendarBo> observable = createDefaultApi(CalendarService.class)
                .getCalendarList(source);
        return applySchedulers(observable);
    }
}
