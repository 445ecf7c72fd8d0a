package com.ixnolin.heji.entity.bo;

/**
 * 首页奖励: data 1 means a reward is waiting to be shown.
 */
public class HomePageReward extends BaseYJBo {

    private int data;

    public int getData() {
        return data;
    }
}
