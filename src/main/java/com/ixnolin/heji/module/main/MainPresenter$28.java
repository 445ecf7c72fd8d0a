/*
 * Error side of the menu-result request. It calls showMenuResult on the menu view with a default
 * error BaseYJBo, without a null check on the view.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class MainPresenter$28 implements Consumer<Throwable> {
   public MainPresenter presenter;

   @Override
   public void accept(Throwable throwable) {
      MainPresenter.getMenuFragmentView(this.presenter).showMenuResult(ErrorBoCreater.createDefaultErrorBo(BaseYJBo.class));
   }
}
