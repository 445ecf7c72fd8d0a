/*
 * Success callback for the hot-style index. It passes the HotStyleIndexBo to the hot-style home
 * view's showHotStyleIndex, without a null check.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.module.hotstyle.entry.HotStyleIndexBo;

import io.reactivex.functions.Consumer;

public class MainPresenter$47 implements Consumer<HotStyleIndexBo> {
   public MainPresenter presenter;

   @Override
   public void accept(HotStyleIndexBo hotStyleIndexBo) {
      MainPresenter.getHotStyleHomeView(this.presenter).showHotStyleIndex(hotStyleIndexBo);
   }
}
