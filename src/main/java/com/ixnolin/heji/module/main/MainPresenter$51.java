/*
 * Success callback for the chosen-room list. It forwards the RoomHaveChoseListBo to showChosenList
 * on the hot-style home view, which is not null-checked.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.module.hotstyle.entry.RoomHaveChoseListBo;

import io.reactivex.functions.Consumer;

public class MainPresenter$51 implements Consumer<RoomHaveChoseListBo> {
   public MainPresenter presenter;

   @Override
   public void accept(RoomHaveChoseListBo roomHaveChoseListBo) {
      MainPresenter.getHotStyleHomeView(this.presenter).showChosenList(roomHaveChoseListBo);
   }
}
