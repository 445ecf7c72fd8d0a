/*
 * Error side of the chosen-room list request. showChosenList receives a default error
 * RoomHaveChoseListBo, so the hot-style home view handles both outcomes in one method.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.module.base.ErrorBoCreater;
import com.ixnolin.heji.module.hotstyle.entry.RoomHaveChoseListBo;

import io.reactivex.functions.Consumer;

public class MainPresenter$52 implements Consumer<Throwable> {
   public MainPresenter presenter;

   @Override
   public void accept(Throwable throwable) {
      MainPresenter.getHotStyleHomeView(this.presenter).showChosenList(ErrorBoCreater.createDefaultErrorBo(RoomHaveChoseListBo.class));
   }
}
