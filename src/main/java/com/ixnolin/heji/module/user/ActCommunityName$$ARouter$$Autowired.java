/*
 * Copies the isFromAchievement intent extra into the fromAchievement field of ActCommunityName
 * whenever ARouter injection is run on that activity.
 */
package com.ixnolin.heji.module.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActCommunityName$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActCommunityName substitute = (ActCommunityName)target;
    // The field's current value is the default, so if the extra is missing the field keeps
    // whatever value it already held.
    substitute.fromAchievement = substitute.getIntent().getIntExtra("isFromAchievement", substitute.fromAchievement);
  }
}
