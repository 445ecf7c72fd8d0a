package com.ixnolin.heji.module.college;

import com.ixnolin.heji.entity.bo.CourseDetaiUrlByIdRsp;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class CollegePresenter$18 implements Consumer<Throwable> {
  public CollegePresenter presenter;

  /**
   * A failed lookup still calls showCourseDetailUrl, with a default error object in place of the
   * response.
   */
  @Override
  public void accept(Throwable throwable) {
    CollegePresenter.getCourseDetailV2View(this.presenter).showCourseDetailUrl(ErrorBoCreater.createDefaultErrorBo(CourseDetaiUrlByIdRsp.class));
  }
}
