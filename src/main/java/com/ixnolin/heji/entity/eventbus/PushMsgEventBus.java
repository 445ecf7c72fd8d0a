/*
 * Holds a content string that stays null, since the empty constructor leaves it unassigned.
 */
package com.ixnolin.heji.entity.eventbus;

public class PushMsgEventBus {

    public String content;

    public PushMsgEventBus(){

    }
}
