package com.ixnolin.heji.module.setting;

import com.ixnolin.heji.entity.bo.ChangeManagerSwitch;
import com.ixnolin.heji.module.base.ErrorBoCreater;

import io.reactivex.functions.Consumer;

/**
 * Turns any failure into a default error ChangeManagerSwitch, so showManagerSwitch always receives
 * an object. presenter must be assigned first.
 */
public class SettingPresenter$4 implements Consumer<Throwable> {
  public SettingPresenter presenter;


  @Override
  public void accept(Throwable throwable) {
    if (SettingPresenter.getView(presenter) != null) SettingPresenter.getView(presenter).showManagerSwitch(ErrorBoCreater.createDefaultErrorBo(ChangeManagerSwitch.class));
  }
}
