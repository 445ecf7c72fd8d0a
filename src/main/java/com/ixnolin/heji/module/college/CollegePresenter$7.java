package com.ixnolin.heji.module.college;

import com.ixnolin.heji.entity.bo.CollegeCourseBo;

import io.reactivex.functions.Consumer;

public class CollegePresenter$7 implements Consumer<CollegeCourseBo> {
  public CollegePresenter presenter;

  /**
   * Passes the channel courses to the channel list view, which must not be null.
   */
  @Override
  public void accept(CollegeCourseBo bo) {
    CollegePresenter.getChannelListView(this.presenter).showChannelCourses(bo);
  }
}
