package com.ixnolin.heji.module.college;

import com.ixnolin.heji.entity.bo.CollegeClicksBo;

import io.reactivex.functions.Consumer;

public class CollegePresenter$9 implements Consumer<CollegeClicksBo> {
  public CollegePresenter presenter;

  /**
   * Passes the clicks data to the channel list view, which must not be null.
   */
  @Override
  public void accept(CollegeClicksBo bo) {
    CollegePresenter.getChannelListView(this.presenter).showCollegeClicks(bo);
  }
}
