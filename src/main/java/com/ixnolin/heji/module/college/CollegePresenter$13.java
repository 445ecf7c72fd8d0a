package com.ixnolin.heji.module.college;

import com.ixnolin.heji.entity.bo.LiveClassesBo;

import io.reactivex.functions.Consumer;

public class CollegePresenter$13 implements Consumer<LiveClassesBo> {
  public CollegePresenter presenter;

  /**
   * Passes live classes to the institute view, which must be set.
   */
  @Override
  public void accept(LiveClassesBo bo) {
    CollegePresenter.getInstituteFragmentView(this.presenter).showLiveClasses(bo);
  }
}
