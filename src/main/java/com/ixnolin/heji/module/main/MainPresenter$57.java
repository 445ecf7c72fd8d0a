/*
 * Success callback that passes a BaseYJBo to the hot-style home view's showBaseResult, and skips
 * the call when that view is null.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.entity.bo.BaseYJBo;

import io.reactivex.functions.Consumer;

public class MainPresenter$57 implements Consumer<BaseYJBo> {
   public MainPresenter presenter;

   @Override
   public void accept(BaseYJBo baseYJBo) throws Exception {
      if (MainPresenter.getHotStyleHomeView(this.presenter) != null) {
         MainPresenter.getHotStyleHomeView(this.presenter).showBaseResult(baseYJBo);
      }

   }
}
