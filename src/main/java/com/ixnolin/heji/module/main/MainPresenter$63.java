/*
 * Success callback for the hobby list. It passes the HobbyItemListBo to the hot-style home view's
 * showHobbyList, with no null check.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.entity.bo.HobbyItemListBo;

import io.reactivex.functions.Consumer;

public class MainPresenter$63 implements Consumer<HobbyItemListBo> {
   public MainPresenter presenter;

   @Override
   public void accept(HobbyItemListBo hobbyItemListBo) {
      MainPresenter.getHotStyleHomeView(this.presenter).showHobbyList(hobbyItemListBo);
   }
}
