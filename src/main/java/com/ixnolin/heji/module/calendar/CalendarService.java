/*
 * Retrofit declaration of the calendar list GET request; the argument is sent as the source query
 * parameter.
 */
package com.ixnolin.heji.module.calendar;

import com.ixnolin.heji.entity.bo.CalendarBo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CalendarService {

    @GET("performance/activity/calendar/calendarList")
    Observable<CalendarBo> getCalendarList(@Query("source") int source);

}
