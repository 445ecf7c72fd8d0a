package com.ixnolin.heji.module.setting;

import com.ixnolin.heji.entity.bo.ChangeManagerSwitch;

import io.reactivex.functions.Consumer;

/**
 * Forwards a switch result to the view, skipping it when there is no view. presenter must be
 * assigned before accept.
 */
public class SettingPresenter$3 implements Consumer<ChangeManagerSwitch> {
  public SettingPresenter presenter;


  @Override
  public void accept(ChangeManagerSwitch managerSwitch) {
    if (SettingPresenter.getView(presenter) != null) SettingPresenter.getView(presenter).showManagerSwitch(managerSwitch);
  }
}
