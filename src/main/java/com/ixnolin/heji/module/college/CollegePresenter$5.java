package com.ixnolin.heji.module.college;

import com.ixnolin.heji.entity.bo.CollegeChannelBo;

import io.reactivex.functions.Consumer;

public class CollegePresenter$5 implements Consumer<CollegeChannelBo> {
  public CollegePresenter presenter;

  /**
   * Passes the channel list to the institute view, which must not be null.
   */
  @Override
  public void accept(CollegeChannelBo bo) {
    CollegePresenter.getInstituteFragmentView(this.presenter).showChannelList(bo);
  }
}
