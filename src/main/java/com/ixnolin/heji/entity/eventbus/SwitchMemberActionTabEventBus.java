package com.ixnolin.heji.entity.eventbus;

/**
 *
 * @description 切换成员列表
 */

public final class SwitchMemberActionTabEventBus {
    /**
     * 用户动态类型
     */
    public String userNewsType;

}
