/*
 * Error side of the hobby-list request. showHobbyList on the hot-style home view receives a
 * default error HobbyItemListBo, and the view is called without a null check.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.entity.bo.HobbyItemListBo;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class MainPresenter$64 implements Consumer<Throwable> {
   public MainPresenter presenter;

   @Override
   public void accept(Throwable throwable) {
      MainPresenter.getHotStyleHomeView(this.presenter).showHobbyList(ErrorBoCreater.createDefaultErrorBo(HobbyItemListBo.class));
   }
}
