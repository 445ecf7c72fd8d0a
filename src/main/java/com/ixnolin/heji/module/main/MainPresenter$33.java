/*
 * Success callback for the season-card invite entry. It hands the InviteSeasonCardMemberEnterBo to
 * the menu view's showInviteSeasonEntry, so that view must be non-null here.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.entity.bo.InviteSeasonCardMemberEnterBo;

import io.reactivex.functions.Consumer;

public class MainPresenter$33 implements Consumer<InviteSeasonCardMemberEnterBo> {
   public MainPresenter presenter;

   @Override
   public void accept(InviteSeasonCardMemberEnterBo inviteSeasonCardMemberEnterBo) {
      MainPresenter.getMenuFragmentView(this.presenter).showInviteSeasonEntry(inviteSeasonCardMemberEnterBo);
   }
}
