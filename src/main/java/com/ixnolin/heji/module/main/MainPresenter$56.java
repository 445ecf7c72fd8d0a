/*
 * Error side of the chosen-goods request. If the hot-style home view is set, showChosenGoods gets
 * a default error RoomChoseGoods from ErrorBoCreater, the same method used on success.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.module.base.ErrorBoCreater;
import com.ixnolin.heji.module.hotstyle.entry.RoomChoseGoods;

import io.reactivex.functions.Consumer;

public class MainPresenter$56 implements Consumer<Throwable> {
   public MainPresenter presenter;

   @Override
   public void accept(Throwable throwable) throws Exception {
      if (MainPresenter.getHotStyleHomeView(this.presenter) != null) {
         MainPresenter.getHotStyleHomeView(this.presenter).showChosenGoods(ErrorBoCreater.createDefaultErrorBo(RoomChoseGoods.class));
      }

   }
}
