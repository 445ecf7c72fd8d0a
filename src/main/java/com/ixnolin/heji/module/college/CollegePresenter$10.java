package com.ixnolin.heji.module.college;

import com.ixnolin.heji.entity.bo.CollegeClicksBo;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

public class CollegePresenter$10 implements Consumer<Throwable> {
  public CollegePresenter presenter;

  /**
   * On any failure, the channel list view gets a default error object instead of the clicks data.
   */
  @Override
  public void accept(Throwable throwable) {
    CollegePresenter.getChannelListView(this.presenter).showCollegeClicks(ErrorBoCreater.createDefaultErrorBo(CollegeClicksBo.class));
  }
}
