/*
 * Builds the manager-switch request Observable from SettingService through the base model's API
 * factory and applies the base schedulers.
 */
package com.ixnolin.heji.module.setting;

import com.ixnolin.heji.entity.bo.ChangeManagerSwitch;
import com.ixnolin.heji.module.base.BaseModel;

import io.reactivex.Observable;

public class SettingModel extends BaseModel {

    /**
     * 检查管理员开关
     */
    public static Observable<ChangeManagerSwitch> fetchManagerSwitch() {
        return applySchedulers(createDefaultApi(SettingService.class).getManagerSwitch());
    }
}
