/*
 * Success callback for the schedule index. It forwards the ScheduleIndexResponse to the hot-style
 * home view's showScheduleIndex, so that view must be non-null when this runs.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.module.hotstyle.entry.ScheduleIndexResponse;

import io.reactivex.functions.Consumer;

public class MainPresenter$39 implements Consumer<ScheduleIndexResponse> {
   public MainPresenter presenter;

   @Override
   public void accept(ScheduleIndexResponse scheduleIndexResponse) {
      MainPresenter.getHotStyleHomeView(this.presenter).showScheduleIndex(scheduleIndexResponse);
   }
}
