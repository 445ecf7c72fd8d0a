package com.ixnolin.heji.module.laboratory;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * THIS CLASS IS GENERATE BY ARouter. DO NOT EDIT!
 */
public class CombatLaboratoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CombatLaboratoryActivity substitute = (CombatLaboratoryActivity)target;
    substitute.rewardMode = substitute.getIntent().getBooleanExtra("isReward", substitute.rewardMode);
    substitute.roomName = substitute.getIntent().getStringExtra("roomName");
    substitute.roomId = substitute.getIntent().getIntExtra("roomId", substitute.roomId);
    substitute.itemId = substitute.getIntent().getIntExtra("itemId", substitute.itemId);
    substitute.activityStatus = substitute.getIntent().getIntExtra("activityStatus", substitute.activityStatus);
    substitute.showReward = substitute.getIntent().getIntExtra("isShowReward", substitute.showReward);
    substitute.hideOpera = substitute.getIntent().getBooleanExtra("isHideOpera", substitute.hideOpera);
  }
}
