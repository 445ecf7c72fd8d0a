/*
 * Success callback for the welfare image. It hands the ImgWelfare to the hot-style home view's
 * showWelfare, and does nothing if that view is null.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.module.hotstyle.entry.ImgWelfare;

import io.reactivex.functions.Consumer;

public class MainPresenter$53 implements Consumer<ImgWelfare> {
   public MainPresenter presenter;

   @Override
   public void accept(ImgWelfare imgWelfare) throws Exception {
      if (MainPresenter.getHotStyleHomeView(this.presenter) != null) {
         MainPresenter.getHotStyleHomeView(this.presenter).showWelfare(imgWelfare);
      }

   }
}
