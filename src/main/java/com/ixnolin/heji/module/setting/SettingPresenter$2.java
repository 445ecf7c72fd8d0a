package com.ixnolin.heji.module.setting;

import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

/**
 * Turns any failure into a default error BaseYJBo, so showBoResult always receives an object.
 * presenter must be assigned first.
 */
public class SettingPresenter$2 implements Consumer<Throwable> {
  public SettingPresenter presenter;


  @Override
  public void accept(Throwable throwable) {
    if (SettingPresenter.getView(presenter) != null) SettingPresenter.getView(presenter).showBoResult(ErrorBoCreater.createDefaultErrorBo(BaseYJBo.class));
  }
}
