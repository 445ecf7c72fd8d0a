/*
 * Success callback for the bottom reward. It forwards the BottomReward to the hot-style home
 * view's showBottomReward, and drops it if that view is null.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.entity.bo.BottomReward;

import io.reactivex.functions.Consumer;

public class MainPresenter$41 implements Consumer<BottomReward> {
   public MainPresenter presenter;

   @Override
   public void accept(BottomReward bottomReward) throws Exception {
      if (MainPresenter.getHotStyleHomeView(this.presenter) != null) {
         MainPresenter.getHotStyleHomeView(this.presenter).showBottomReward(bottomReward);
      }

   }
}
