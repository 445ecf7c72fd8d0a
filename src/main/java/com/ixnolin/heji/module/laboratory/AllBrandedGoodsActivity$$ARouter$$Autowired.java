/*
 * Copies routed intent extras into an AllBrandedGoodsActivity when inject is called with it; the
 * target must be that activity, or the cast fails.
 */
package com.ixnolin.heji.module.laboratory;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AllBrandedGoodsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AllBrandedGoodsActivity substitute = (AllBrandedGoodsActivity)target;
    substitute.titleStr = substitute.getIntent().getStringExtra("titleStr");
    // The field's current value serves as the default, so if the intent has no taskId extra, the
    // value initViews already set is kept.
    substitute.taskId = substitute.getIntent().getIntExtra("taskId", substitute.taskId);
    substitute.roomType = substitute.getIntent().getIntExtra("roomType", substitute.roomType);
  }
}
