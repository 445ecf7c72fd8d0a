/*
 * Error side of the newer hot-style index request. showHotStyleIndexNew receives a default error
 * HotStyleIndexNewBo, and the hot-style home view is called without a null check.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.module.base.ErrorBoCreater;
import com.ixnolin.heji.module.hotstyle.entry.HotStyleIndexNewBo;

import io.reactivex.functions.Consumer;

public class MainPresenter$46 implements Consumer<Throwable> {
   public MainPresenter presenter;

   @Override
   public void accept(Throwable throwable) {
      MainPresenter.getHotStyleHomeView(this.presenter).showHotStyleIndexNew(ErrorBoCreater.createDefaultErrorBo(HotStyleIndexNewBo.class));
   }
}
