package com.ixnolin.heji.module.college;

import com.ixnolin.heji.entity.bo.CourseDetaiUrlByIdRsp;

import io.reactivex.functions.Consumer;

public class CollegePresenter$17 implements Consumer<CourseDetaiUrlByIdRsp> {
  public CollegePresenter presenter;

  /**
   * Sends the URL response to the V2 view, which must already be set.
   */
  @Override
  public void accept(CourseDetaiUrlByIdRsp rsp) {
    CollegePresenter.getCourseDetailV2View(this.presenter).showCourseDetailUrl(rsp);
  }
}
