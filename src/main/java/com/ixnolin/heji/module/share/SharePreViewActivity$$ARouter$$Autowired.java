/*
 * Fills a SharePreViewActivity's itemId and roomId from the launching intent's extras of the same
 * names. When an extra is missing, the field keeps the value it already held, so calling inject
 * more than once gives the same result.
 */
package com.ixnolin.heji.module.share;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SharePreViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SharePreViewActivity substitute = (SharePreViewActivity)target;
    substitute.itemId = substitute.getIntent().getIntExtra("itemId", substitute.itemId);

    substitute.roomId = substitute.getIntent().getIntExtra("roomId", substitute.roomId);

  }
}
