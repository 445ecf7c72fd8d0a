/*
 * Loads the calendar for CalendarActivity through CalendarModel and hands every outcome, success,
 * null body or error, to the view's onCalendarLoaded.
 */
package com.ixnolin.heji.module.calendar;

import androidx.lifecycle.Lifecycle;

import com.ixnolin.heji.entity.bo.CalendarBo;
import com.ixnolin.heji.module.base.AbsPresenter;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class CalendarPresenter extends AbsPresenter implements CalendarContract.ICalendarPresenter {
    public final CalendarContract.ICalendarView view;

    public CalendarPresenter(CalendarContract.ICalendarView view) {
        this.view = view;
    }

    public void loadCalendar() {
        // Sends 2 as the source value; the subscription is bound to the lifecycle up to
        // ON_DESTROY.
        bindToLifecycle(CalendarModel.fetchCalendar(2), Lifecycle.Event.ON_DESTROY).subscribe(new Consumer<CalendarBo>() {
            @Override
            public void accept(CalendarBo calendarBo) throws Exception {
                if (view != null) {
                    // A null body is swapped for the default error object so the view still gets
                    // exactly one callback.
                    if (calendarBo != null) {
                        view.onCalendarLoaded(calendarBo);
                    } else {
                        view.onCalendarLoaded(ErrorBoCreater.createDefaultErrorBo(CalendarBo.class));
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view != null) {
                    // Network or parsing failures also reach the view as the default error object
                    // instead of being thrown.
                    view.onCalendarLoaded(ErrorBoCreater.createDefaultErrorBo(CalendarBo.class));
                }
            }
        });

    }

}
