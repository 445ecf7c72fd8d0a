/*
 * Contract pairing the schedule-detail view callback with the presenter call that loads a schedule
 * detail for a day type and version.
 */
package com.ixnolin.heji.hotstyle.network;

import com.ixnolin.heji.hotstyle.entry.ScheduleDetailResponse;
import com.ixnolin.heji.module.base.IPresenter;
import com.ixnolin.heji.module.base.IView;

/**
 * Groups the view and presenter interfaces so that HotStylePresenter and the screen showing the
 * result agree on one callback and one load method.
 */
public interface HotStyleContract {

    /**
     * 日程详情
     */
    interface ScheduleDetailView extends IView {
        void showScheduleDetail(ScheduleDetailResponse response);
    }

    interface IHotStylePresenter extends IPresenter {
        void loadScheduleDetail(int dayType, int version);
    }

}
