/*
 * Injects the pushSource and activityId intent extras into LuckySchoolActiveListActivity when
 * ARouter.inject is called on it. Each value falls back to the field's current value when the
 * extra is absent.
 */
package com.ixnolin.heji.module.college;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LuckySchoolActiveListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LuckySchoolActiveListActivity substitute = (LuckySchoolActiveListActivity)target;
    // The current field value is the default, so a missing extra leaves the 0 set by the
    // initializer or by initViews.
    substitute.pushSource = substitute.getIntent().getIntExtra("pushSource", substitute.pushSource);
    substitute.activityId = substitute.getIntent().getIntExtra("activityId", substitute.activityId);
  }
}
