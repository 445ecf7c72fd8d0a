/*
 * Success callback for the new-reply check. It forwards the IsNewReplyBo to the menu view's
 * showNewReply, and skips the call when that view is null.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.entity.bo.IsNewReplyBo;

import io.reactivex.functions.Consumer;

public class MainPresenter$13 implements Consumer<IsNewReplyBo> {
   public MainPresenter presenter;

   @Override
   public void accept(IsNewReplyBo isNewReplyBo) {
      if (MainPresenter.getMenuFragmentView(this.presenter) != null) {
         MainPresenter.getMenuFragmentView(this.presenter).showNewReply(isNewReplyBo);
      }

   }
}
