/*
 * Success callback for the community name. It forwards the CommunityNameBoNew to the menu view's
 * showCommunityName, so that view must be non-null here.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.entity.bo.CommunityNameBoNew;

import io.reactivex.functions.Consumer;

public class MainPresenter$9 implements Consumer<CommunityNameBoNew> {
   public MainPresenter presenter;

   @Override
   public void accept(CommunityNameBoNew communityNameBoNew) {
      MainPresenter.getMenuFragmentView(this.presenter).showCommunityName(communityNameBoNew);
   }
}
