/*
 * Holds one public int list type, 0 by default, with no constructor setting it.
 */
package com.ixnolin.heji.entity.eventbus;

/**
 * @描述: 切换成员列表
 */

public final class SwitchMemberTabEventBus {
    public int memberListType;
}
