package com.ixnolin.heji.entity.eventbus;

/**
 * 更新爆款报告状态EventBus
 */

public class HotCakeEventBus {

    /**
     * 报告数据
     */
    public String reportData;
}
