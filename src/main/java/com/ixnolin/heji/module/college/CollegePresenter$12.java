package com.ixnolin.heji.module.college;

import com.ixnolin.heji.entity.bo.ClassClicksBo;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class CollegePresenter$12 implements Consumer<Throwable> {
  public CollegePresenter presenter;

  /**
   * Each non-null view gets its own default error object. The position is not set on the error
   * objects.
   */
  @Override
  public void accept(Throwable throwable) {
    if (null != CollegePresenter.getChannelListView(this.presenter))
      CollegePresenter.getChannelListView(this.presenter).showClassClicks(ErrorBoCreater.createDefaultErrorBo(ClassClicksBo.class)); 
    if (null != CollegePresenter.getInstituteFragmentView(this.presenter))
      CollegePresenter.getInstituteFragmentView(this.presenter).showClassClicks(ErrorBoCreater.createDefaultErrorBo(ClassClicksBo.class)); 
  }
}
