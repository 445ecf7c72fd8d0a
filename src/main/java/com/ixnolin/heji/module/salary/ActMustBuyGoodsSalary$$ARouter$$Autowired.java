/*
 * ARouter injector that copies the int extras isDown and baseOrgType from the activity's launching
 * Intent into its fields. It runs when the activity calls ARouter.getInstance().inject(this).
 */
package com.ixnolin.heji.module.salary;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActMustBuyGoodsSalary$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast requires the target to be an ActMustBuyGoodsSalary. Any other object throws
        // ClassCastException.
        ActMustBuyGoodsSalary substitute = (ActMustBuyGoodsSalary)target;
        // The field's current value is the default, so a missing extra leaves the field as it was.
        substitute.isDown = substitute.getIntent().getIntExtra("isDown", substitute.isDown);
        substitute.baseOrgType = substitute.getIntent().getIntExtra("baseOrgType", substitute.baseOrgType);
          }
}
