package com.ixnolin.heji.entity.bo;

/**
 * @Desc 今日影响力
 */
public class TodayInfluenceBo extends BaseYJBo{

    /**
     * data : {"todayInfluence":0}
     * nm : 调用成功
     * cd : 0
     */


    public TodayInfluenceData data;


    /**
     * Same single field as the standalone TodayInfluence; keep the two in step.
     */
    public static class TodayInfluenceData {
        /**
         * todayInfluence : 0
         */

        public int todayInfluence;

    }
}
