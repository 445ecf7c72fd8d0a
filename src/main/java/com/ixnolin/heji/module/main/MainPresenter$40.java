/*
 * Error side of the schedule-index request. The hot-style home view's showScheduleIndex receives a
 * default error ScheduleIndexResponse, so success and failure share one view method.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.module.base.ErrorBoCreater;
import com.ixnolin.heji.module.hotstyle.entry.ScheduleIndexResponse;

import io.reactivex.functions.Consumer;

public class MainPresenter$40 implements Consumer<Throwable> {
   public MainPresenter presenter;

   @Override
   public void accept(Throwable throwable) {
      MainPresenter.getHotStyleHomeView(this.presenter).showScheduleIndex(ErrorBoCreater.createDefaultErrorBo(ScheduleIndexResponse.class));
   }
}
