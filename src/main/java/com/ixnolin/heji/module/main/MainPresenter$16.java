/*
 * Error side of the feedback-entry request. If the menu view is set, showFeedbackEntry receives a
 * default error IsFeedbackEnterShowBo, so one view method handles success and failure.
 */
package com.ixnolin.heji.module.main;

import com.ixnolin.heji.entity.bo.IsFeedbackEnterShowBo;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class MainPresenter$16 implements Consumer<Throwable> {
   public MainPresenter presenter;

   @Override
   public void accept(Throwable throwable) {
      if (MainPresenter.getMenuFragmentView(this.presenter) != null) {
         MainPresenter.getMenuFragmentView(this.presenter).showFeedbackEntry(ErrorBoCreater.createDefaultErrorBo(IsFeedbackEnterShowBo.class));
      }

   }
}
