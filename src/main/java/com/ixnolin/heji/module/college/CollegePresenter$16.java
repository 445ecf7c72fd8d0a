package com.ixnolin.heji.module.college;

import com.ixnolin.heji.entity.bo.ClassManageBoRsp;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class CollegePresenter$16 implements Consumer<Throwable> {
  public CollegePresenter presenter;

  /**
   * Any throwable becomes a default error ClassManageBoRsp shown on the course detail view.
   */
  @Override
  public void accept(Throwable throwable) {
    CollegePresenter.getCourseDetailView(this.presenter).showClassManage(ErrorBoCreater.createDefaultErrorBo(ClassManageBoRsp.class));
  }
}
