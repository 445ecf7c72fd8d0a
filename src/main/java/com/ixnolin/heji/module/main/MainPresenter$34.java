/*
 * Error side of the season-card invite entry. It calls showInviteSeasonEntry with a default error
 * InviteSeasonCardMemberEnterBo, and the menu view must be set because nothing checks it.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.entity.bo.InviteSeasonCardMemberEnterBo;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class MainPresenter$34 implements Consumer<Throwable> {
   public MainPresenter presenter;

   @Override
   public void accept(Throwable throwable) {
      MainPresenter.getMenuFragmentView(this.presenter).showInviteSeasonEntry(ErrorBoCreater.createDefaultErrorBo(InviteSeasonCardMemberEnterBo.class));
   }
}
