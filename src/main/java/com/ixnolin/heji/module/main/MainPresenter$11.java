/*
 * Success callback for the user-profile request. It forwards the UserInfoProfileBo to the menu
 * view's showUserProfile, and drops it when that view is null.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.entity.bo.UserInfoProfileBo;

import io.reactivex.functions.Consumer;

public class MainPresenter$11 implements Consumer<UserInfoProfileBo> {
   public MainPresenter presenter;

   @Override
   public void accept(UserInfoProfileBo userInfoProfileBo) {
      if (MainPresenter.getMenuFragmentView(this.presenter) != null) {
         MainPresenter.getMenuFragmentView(this.presenter).showUserProfile(userInfoProfileBo);
      }

   }
}
