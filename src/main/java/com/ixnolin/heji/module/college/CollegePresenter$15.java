package com.ixnolin.heji.module.college;

import com.ixnolin.heji.entity.bo.ClassManageBoRsp;

import io.reactivex.functions.Consumer;

public class CollegePresenter$15 implements Consumer<ClassManageBoRsp> {
  public CollegePresenter presenter;

  /**
   * Hands the response to the course detail view, which must not be null.
   */
  @Override
  public void accept(ClassManageBoRsp rsp) {
    CollegePresenter.getCourseDetailView(this.presenter).showClassManage(rsp);
  }
}
