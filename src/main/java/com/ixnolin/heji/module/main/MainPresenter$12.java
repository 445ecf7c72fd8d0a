/*
 * Error side of the user-profile request. If the menu view is set, it gets a default error
 * UserInfoProfileBo through showUserProfile, the same method used for success.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.entity.bo.UserInfoProfileBo;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class MainPresenter$12 implements Consumer<Throwable> {
   public MainPresenter presenter;

   @Override
   public void accept(Throwable throwable) {
      if (MainPresenter.getMenuFragmentView(this.presenter) != null) {
         MainPresenter.getMenuFragmentView(this.presenter).showUserProfile(ErrorBoCreater.createDefaultErrorBo(UserInfoProfileBo.class));
      }

   }
}
