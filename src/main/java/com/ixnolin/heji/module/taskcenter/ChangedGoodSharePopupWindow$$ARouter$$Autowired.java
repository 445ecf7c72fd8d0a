/*
 * Copies launch extras from the activity's intent into its fields when ARouter injection runs. The
 * two string fields are read directly and end up null when the extra is absent. The two int fields
 * fall back to their current values, so they keep 0 unless set earlier.
 */
package com.ixnolin.heji.module.taskcenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChangedGoodSharePopupWindow$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChangedGoodSharePopupWindow substitute = (ChangedGoodSharePopupWindow)target;
    substitute.currentItemId = substitute.getIntent().getStringExtra("currentItemId");
    substitute.itemsStr = substitute.getIntent().getStringExtra("itemsStr");
    substitute.scriptId = substitute.getIntent().getIntExtra("scriptId", substitute.scriptId);
    substitute.contentId = substitute.getIntent().getIntExtra("contentId", substitute.contentId);
  }
}
