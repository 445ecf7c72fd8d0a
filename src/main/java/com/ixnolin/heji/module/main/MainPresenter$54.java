/*
 * Error side of the welfare-image request. When the hot-style home view is set, showWelfare
 * receives a default error ImgWelfare, the same method the success callback uses.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.module.base.ErrorBoCreater;
import com.ixnolin.heji.module.hotstyle.entry.ImgWelfare;

import io.reactivex.functions.Consumer;

public class MainPresenter$54 implements Consumer<Throwable> {
   public MainPresenter presenter;

   @Override
   public void accept(Throwable throwable) throws Exception {
      if (MainPresenter.getHotStyleHomeView(this.presenter) != null) {
         MainPresenter.getHotStyleHomeView(this.presenter).showWelfare(ErrorBoCreater.createDefaultErrorBo(ImgWelfare.class));
      }

   }
}
