/*
 * Carries one int user id, set through the constructor and read from the public field.
 */
package com.ixnolin.heji.entity.eventbus;

public class EnrollResultEventBus {

    /**
     * 入群口令码跳转过来的报名时，传递的团长用户id
     */
    public int commanderUserId;

    public EnrollResultEventBus(int commanderUserId) {
        this.commanderUserId = commanderUserId;
    }
}
