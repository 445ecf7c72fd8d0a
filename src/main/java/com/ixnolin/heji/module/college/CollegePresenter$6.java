package com.ixnolin.heji.module.college;

import com.ixnolin.heji.entity.bo.CollegeChannelBo;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class CollegePresenter$6 implements Consumer<Throwable> {
  public CollegePresenter presenter;

  /**
   * The error is not passed on: the institute view gets a default error CollegeChannelBo instead.
   */
  @Override
  public void accept(Throwable throwable) {
    CollegePresenter.getInstituteFragmentView(this.presenter).showChannelList(
        ErrorBoCreater.createDefaultErrorBo(CollegeChannelBo.class));
  }
}
