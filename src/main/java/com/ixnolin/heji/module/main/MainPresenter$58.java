/*
 * Error side of the base-result request. When the hot-style home view is set, showBaseResult
 * receives a default error BaseYJBo, so that view handles both outcomes through one method.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class MainPresenter$58 implements Consumer<Throwable> {
   public MainPresenter presenter;

   @Override
   public void accept(Throwable throwable) throws Exception {
      if (MainPresenter.getHotStyleHomeView(this.presenter) != null) {
         MainPresenter.getHotStyleHomeView(this.presenter).showBaseResult(ErrorBoCreater.createDefaultErrorBo(BaseYJBo.class));
      }

   }
}
