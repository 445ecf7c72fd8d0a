package com.ixnolin.heji.module.college;

import com.ixnolin.heji.entity.bo.CollegeCourseBo;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class CollegePresenter$8 implements Consumer<Throwable> {
  public CollegePresenter presenter;

  /**
   * The error is not passed on: the channel list view gets a default error CollegeCourseBo
   * instead.
   */
  @Override
  public void accept(Throwable throwable) {
    CollegePresenter.getChannelListView(this.presenter).showChannelCourses(
        ErrorBoCreater.createDefaultErrorBo(CollegeCourseBo.class));
  }
}
