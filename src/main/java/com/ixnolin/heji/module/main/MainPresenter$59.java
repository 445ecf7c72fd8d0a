/*
 * Success callback for the award alert. It passes the AwardAlertBo to the hot-style home view's
 * showAwardAlert, and drops it if that view is null.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.entity.bo.AwardAlertBo;

import io.reactivex.functions.Consumer;

public class MainPresenter$59 implements Consumer<AwardAlertBo> {
   public MainPresenter presenter;

   @Override
   public void accept(AwardAlertBo awardAlertBo) throws Exception {
      if (MainPresenter.getHotStyleHomeView(this.presenter) != null) {
         MainPresenter.getHotStyleHomeView(this.presenter).showAwardAlert(awardAlertBo);
      }

   }
}
