/*
 * Success callback for the chosen goods. It forwards the RoomChoseGoods to the hot-style home
 * view's showChosenGoods, and skips the call when that view is null.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.module.hotstyle.entry.RoomChoseGoods;

import io.reactivex.functions.Consumer;

public class MainPresenter$55 implements Consumer<RoomChoseGoods> {
   public MainPresenter presenter;

   @Override
   public void accept(RoomChoseGoods roomChoseGoods) throws Exception {
      if (MainPresenter.getHotStyleHomeView(this.presenter) != null) {
         MainPresenter.getHotStyleHomeView(this.presenter).showChosenGoods(roomChoseGoods);
      }

   }
}
