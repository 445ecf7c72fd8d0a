/*
 * Success callback that passes a BaseYJBo to the menu view's showMenuResult, without a null check
 * on the view.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.entity.bo.BaseYJBo;

import io.reactivex.functions.Consumer;

public class MainPresenter$27 implements Consumer<BaseYJBo> {
   public MainPresenter presenter;

   @Override
   public void accept(BaseYJBo baseYJBo) {
      MainPresenter.getMenuFragmentView(this.presenter).showMenuResult(baseYJBo);
   }
}
