package com.ixnolin.heji.module.college;

import com.ixnolin.heji.entity.bo.CollegeBannerBo;

import io.reactivex.functions.Consumer;

public class CollegePresenter$1 implements Consumer<CollegeBannerBo> {
  public CollegePresenter presenter;

  /**
   * Passes the banner to the institute view, which must not be null.
   */
  @Override
  public void accept(CollegeBannerBo bo) {
    CollegePresenter.getInstituteFragmentView(this.presenter).showBanner(bo);
  }
}
