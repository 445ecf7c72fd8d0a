package com.ixnolin.heji.entity.eventbus;

/**
 *
 * @description 切换素材列表
 */

public final class SwitchMaterialTabEventBus {
    /**
     * 素材标签名
     */
    public String recType;

}
