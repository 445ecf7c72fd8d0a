package com.ixnolin.heji.module.influence;

import com.ixnolin.heji.entity.bo.TodayInfluenceBo;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

/**
 * On error the view still receives a TodayInfluenceBo, built by ErrorBoCreater, instead of the
 * throwable.
 */
class InfluencePresenter$2 implements Consumer<Throwable> {
    InfluencePresenter presenter;

    @Override
    public void accept(Throwable throwable) {
      this.presenter.view.showTodayInfluence(ErrorBoCreater.createDefaultErrorBo(TodayInfluenceBo.class));
    }
  }
