/*
 * Success callback for the feedback-entry request. It passes the IsFeedbackEnterShowBo to the menu
 * view's showFeedbackEntry, and does nothing when that view is null.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.entity.bo.IsFeedbackEnterShowBo;

import io.reactivex.functions.Consumer;

public class MainPresenter$15 implements Consumer<IsFeedbackEnterShowBo> {
   public MainPresenter presenter;

   @Override
   public void accept(IsFeedbackEnterShowBo isFeedbackEnterShowBo) {
      if (MainPresenter.getMenuFragmentView(this.presenter) != null) {
         MainPresenter.getMenuFragmentView(this.presenter).showFeedbackEntry(isFeedbackEnterShowBo);
      }

   }
}
