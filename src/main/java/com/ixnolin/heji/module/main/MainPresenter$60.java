/*
 * Error side of the award-alert request. When the hot-style home view is set, showAwardAlert
 * receives a default error AwardAlertBo, the same method the success callback uses.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.entity.bo.AwardAlertBo;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class MainPresenter$60 implements Consumer<Throwable> {
   public MainPresenter presenter;

   @Override
   public void accept(Throwable throwable) throws Exception {
      if (MainPresenter.getHotStyleHomeView(this.presenter) != null) {
         MainPresenter.getHotStyleHomeView(this.presenter).showAwardAlert(ErrorBoCreater.createDefaultErrorBo(AwardAlertBo.class));
      }

   }
}
