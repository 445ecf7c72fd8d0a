/*
 * Error side of the hot-style index request. showHotStyleIndex on the hot-style home view gets a
 * default error HotStyleIndexBo, so that view must be non-null.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.module.base.ErrorBoCreater;
import com.ixnolin.heji.module.hotstyle.entry.HotStyleIndexBo;

import io.reactivex.functions.Consumer;

public class MainPresenter$48 implements Consumer<Throwable> {
   public MainPresenter presenter;

   @Override
   public void accept(Throwable throwable) {
      MainPresenter.getHotStyleHomeView(this.presenter).showHotStyleIndex(ErrorBoCreater.createDefaultErrorBo(HotStyleIndexBo.class));
   }
}
