package com.ixnolin.heji.module.college;

import com.ixnolin.heji.entity.bo.CollegeCourseBo;

import io.reactivex.functions.Consumer;

public class CollegePresenter$3 implements Consumer<CollegeCourseBo> {
  public CollegePresenter presenter;

  /**
   * Passes the course list to the institute view, which must not be null.
   */
  @Override
  public void accept(CollegeCourseBo bo) {
    CollegePresenter.getInstituteFragmentView(this.presenter).showCourses(bo);
  }
}
