/*
 * Error side of the paged hot-cake items request. The hot-style home view's showPageItems receives
 * a default error PageHotCakeItemVo, so that view must be set.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.entity.bo.PageHotCakeItemVo;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class MainPresenter$38 implements Consumer<Throwable> {
   public MainPresenter presenter;

   @Override
   public void accept(Throwable throwable) {
      MainPresenter.getHotStyleHomeView(this.presenter).showPageItems(ErrorBoCreater.createDefaultErrorBo(PageHotCakeItemVo.class));
   }
}
