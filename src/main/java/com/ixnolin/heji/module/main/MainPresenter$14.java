/*
 * Error side of the new-reply check. If the menu view is set, it gets a default error IsNewReplyBo
 * through showNewReply, the same method the success path uses.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.entity.bo.IsNewReplyBo;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class MainPresenter$14 implements Consumer<Throwable> {
   public MainPresenter presenter;

   @Override
   public void accept(Throwable throwable) {
      if (MainPresenter.getMenuFragmentView(this.presenter) != null) {
         MainPresenter.getMenuFragmentView(this.presenter).showNewReply(ErrorBoCreater.createDefaultErrorBo(IsNewReplyBo.class));
      }

   }
}
