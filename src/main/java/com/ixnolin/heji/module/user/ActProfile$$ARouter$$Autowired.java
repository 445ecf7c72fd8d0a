/*
 * Copies the int extra "isShowLucky" from the launching Intent into ActProfile.showLucky when
 * ARouter injects this activity. If the extra is absent, the field keeps its current value, which
 * defaults to 0.
 */
package com.ixnolin.heji.module.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActProfile$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ActProfile substitute = (ActProfile)target;
        substitute.showLucky = substitute.getIntent().getIntExtra("isShowLucky", substitute.showLucky);
    }
}
