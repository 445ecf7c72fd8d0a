package com.ixnolin.heji.module.setting;

import com.ixnolin.heji.entity.bo.BaseYJBo;

import io.reactivex.functions.Consumer;

/**
 * Forwards a logout result when the view is set. presenter must be assigned before accept runs, or
 * getView throws.
 */
public class SettingPresenter$1 implements Consumer<BaseYJBo> {
  public SettingPresenter presenter;


  @Override
  public void accept(BaseYJBo baseYJBo) {
    if (SettingPresenter.getView(presenter) != null) SettingPresenter.getView(presenter).showBoResult(baseYJBo);
  }
}
