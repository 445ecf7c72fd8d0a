/*
 * Carries the switch as a bare int in data, which defaults to 0.
 */
package com.ixnolin.heji.entity.bo;

/**
 * 排行榜的切换条显示和 隐藏的开关
 */
public class RankingSwithTypeBo extends BaseYJBo {
    public int data;
}
