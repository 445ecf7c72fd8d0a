/*
 * When ARouter injects a LuckySchoolDetailActivity, copies the roleClassify, pushSource, courseId
 * and courseTitle extras from its intent into the matching public fields.
 */
package com.ixnolin.heji.module.college;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LuckySchoolDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LuckySchoolDetailActivity substitute = (LuckySchoolDetailActivity)target;
    // Each int extra falls back to the field's current value when absent, so a missing extra keeps
    // 0; courseTitle has no fallback and becomes null.
    substitute.roleClassify = substitute.getIntent().getIntExtra("roleClassify", substitute.roleClassify);
    substitute.pushSource = substitute.getIntent().getIntExtra("pushSource", substitute.pushSource);
    substitute.courseId = substitute.getIntent().getIntExtra("courseId", substitute.courseId);
    substitute.courseTitle = substitute.getIntent().getStringExtra("courseTitle");
    
  }
}
