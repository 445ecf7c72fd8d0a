/*
 * Copies the launch extras into an ActHomePage: userId takes the string extra, and orgType takes
 * the int extra or keeps its current field value when that extra is absent.
 */
package com.ixnolin.heji.module.homepage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActHomePage$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActHomePage substitute = (ActHomePage)target;
    substitute.userId = substitute.getIntent().getStringExtra("userId");
    substitute.orgType = substitute.getIntent().getIntExtra("orgType", substitute.orgType);
  }
}
