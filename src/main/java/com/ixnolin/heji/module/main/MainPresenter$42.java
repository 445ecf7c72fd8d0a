/*
 * Error side of the bottom-reward request. When the hot-style home view is set, showBottomReward
 * receives a default error BottomReward, the same method the success path calls.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.entity.bo.BottomReward;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class MainPresenter$42 implements Consumer<Throwable> {
   public MainPresenter presenter;

   @Override
   public void accept(Throwable throwable) throws Exception {
      if (MainPresenter.getHotStyleHomeView(this.presenter) != null) {
         MainPresenter.getHotStyleHomeView(this.presenter).showBottomReward(ErrorBoCreater.createDefaultErrorBo(BottomReward.class));
      }

   }
}
