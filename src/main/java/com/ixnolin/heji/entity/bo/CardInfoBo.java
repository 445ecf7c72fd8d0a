/*
 * Reuses DailyTaskBo.AwardTaskBo as the type of its data payload.
 */
package com.ixnolin.heji.entity.bo;

/**
 * @功能描述 点点卡片信息
 */
public class CardInfoBo extends BaseYJBo {

    public DailyTaskBo.AwardTaskBo data;
}
