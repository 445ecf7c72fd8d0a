/*
 * Success callback for the newer hot-style index. It passes the HotStyleIndexNewBo to
 * showHotStyleIndexNew on the hot-style home view, without a null check.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.module.hotstyle.entry.HotStyleIndexNewBo;

import io.reactivex.functions.Consumer;

public class MainPresenter$45 implements Consumer<HotStyleIndexNewBo> {
   public MainPresenter presenter;

   @Override
   public void accept(HotStyleIndexNewBo hotStyleIndexNewBo) {
      MainPresenter.getHotStyleHomeView(this.presenter).showHotStyleIndexNew(hotStyleIndexNewBo);
   }
}
