/*
 * Event payload that carries a single channel ID.
 */
package com.ixnolin.heji.entity.eventbus;

public class AchievementJumpEventBus {

    /**
     * 频道ID
     */
    public int channelId;

}
