/*
 * Success callback for paged hot-cake items. It hands the PageHotCakeItemVo to the hot-style home
 * view's showPageItems, with no null check.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.entity.bo.PageHotCakeItemVo;

import io.reactivex.functions.Consumer;

public class MainPresenter$37 implements Consumer<PageHotCakeItemVo> {
   public MainPresenter presenter;

   @Override
   public void accept(PageHotCakeItemVo pageHotCakeItemVo) {
      MainPresenter.getHotStyleHomeView(this.presenter).showPageItems(pageHotCakeItemVo);
   }
}
