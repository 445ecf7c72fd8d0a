package com.ixnolin.heji.entity.eventbus;

/**
 *
 * @description 主页面Tab选项切换
 */
public class MainActivityTabEventBus {
    /**
     * 0首页 1战地
     */
    public int tabIndex;
}
