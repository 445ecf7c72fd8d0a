/*
 * Declares the presenter and view roles of the calendar screen; the view gets one CalendarBo per
 * load.
 */
package com.ixnolin.heji.module.calendar;

import com.ixnolin.heji.entity.bo.CalendarBo;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.base.IView;

public interface CalendarContract {

    interface ICalendarPresenter extends IPresenter {


    }
    interface ICalendarView extends IView {
        void onCalendarLoaded(CalendarBo calendarBo);

    }

}
