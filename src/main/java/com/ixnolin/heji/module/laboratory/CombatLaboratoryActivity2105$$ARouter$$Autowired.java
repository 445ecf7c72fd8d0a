/*
 * Copies the launch Intent's extras into the fields of CombatLaboratoryActivity2105 when ARouter
 * injects into it. Each int and boolean extra falls back to the field's current value when it is
 * absent, so values the activity set earlier survive.
 */
package com.ixnolin.heji.module.laboratory;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CombatLaboratoryActivity2105$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CombatLaboratoryActivity2105 substitute = (CombatLaboratoryActivity2105) target;
        substitute.isReward = substitute.getIntent().getBooleanExtra("isReward", substitute.isReward);
        // Unlike the other extras, roomName has no fallback, so a missing extra sets it to null.
        substitute.roomName = substitute.getIntent().getStringExtra("roomName");
        substitute.roomId = substitute.getIntent().getIntExtra("roomId", substitute.roomId);
        substitute.itemId = substitute.getIntent().getIntExtra("itemId", substitute.itemId);
        substitute.activityStatus = substitute.getIntent().getIntExtra("activityStatus", substitute.activityStatus);
        substitute.isShowReward = substitute.getIntent().getIntExtra("isShowReward", substitute.isShowReward);
        substitute.isHideOpera = substitute.getIntent().getBooleanExtra("isHideOpera", substitute.isHideOpera);
    }
}
