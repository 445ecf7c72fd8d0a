package com.ixnolin.heji.module.influence;

import com.ixnolin.heji.entity.bo.TodayInfluenceBo;

import io.reactivex.functions.Consumer;

/**
 * Forwards a TodayInfluenceBo to the presenter's view; presenter must be set before accept runs.
 */
class InfluencePresenter$1 implements Consumer<TodayInfluenceBo> {
    InfluencePresenter presenter;

    @Override
    public void accept(TodayInfluenceBo todayInfluenceBo) {
      this.presenter.view.showTodayInfluence(todayInfluenceBo);
    }
  }
