/*
 * Copies the launch Intent extras into the fields of a CombatLaboratoryActivity2103 when ARouter
 * injects it. Each boolean or int field keeps its current value when its extra is missing, so
 * values set before injection survive. roomName has no default and becomes null without an extra.
 */
package com.ixnolin.heji.module.laboratory;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CombatLaboratoryActivity2103$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any other target type.
    CombatLaboratoryActivity2103 substitute = (CombatLaboratoryActivity2103)target;
    substitute.rewardEnabled = substitute.getIntent().getBooleanExtra("isReward", substitute.rewardEnabled);
    substitute.roomName = substitute.getIntent().getStringExtra("roomName");
    substitute.roomId = substitute.getIntent().getIntExtra("roomId", substitute.roomId);
    substitute.itemId = substitute.getIntent().getIntExtra("itemId", substitute.itemId);
    substitute.activityStatus = substitute.getIntent().getIntExtra("activityStatus", substitute.activityStatus);
    substitute.showReward = substitute.getIntent().getIntExtra("isShowReward", substitute.showReward);
    substitute.hideOpera = substitute.getIntent().getBooleanExtra("isHideOpera", substitute.hideOpera);
  }
}
