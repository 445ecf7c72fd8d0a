package com.ixnolin.heji.module.college;

import com.ixnolin.heji.entity.bo.CollegeBannerBo;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class CollegePresenter$2 implements Consumer<Throwable> {
  public CollegePresenter presenter;

  /**
   * On any failure, the institute view gets a default error banner object instead of data.
   */
  @Override
  public void accept(Throwable throwable) {
    CollegePresenter.getInstituteFragmentView(this.presenter).showBanner(ErrorBoCreater.createDefaultErrorBo(CollegeBannerBo.class));
  }
}
