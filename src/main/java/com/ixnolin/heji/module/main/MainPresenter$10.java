/*
 * Error callback for the community-name request. It passes the menu view a default error
 * CommunityNameBoNew from ErrorBoCreater and calls that view without a null check.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.entity.bo.CommunityNameBoNew;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class MainPresenter$10 implements Consumer<Throwable> {
   public MainPresenter presenter;

   @Override
   public void accept(Throwable throwable) {
      MainPresenter.getMenuFragmentView(this.presenter).showCommunityName(ErrorBoCreater.createDefaultErrorBo(CommunityNameBoNew.class));
   }
}
