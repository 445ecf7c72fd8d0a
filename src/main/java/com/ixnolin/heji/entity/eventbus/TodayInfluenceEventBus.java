package com.ixnolin.heji.entity.eventbus;

/**
 * 今日影响力EventBus
 */

public class TodayInfluenceEventBus {

    /**
     * 今日影响力
     */
    public int todayInfluence;

}
