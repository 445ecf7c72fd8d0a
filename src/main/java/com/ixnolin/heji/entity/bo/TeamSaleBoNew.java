/*
 * Extends BaseYJBo with a TeamSaleBo payload, the same type MonthCombatGainsBo keeps as
 * teamSaleBo. The sample lists order counts, prices, house counts and Ji values across days and
 * months, alongside flags and a nowTime.
 */
package com.ixnolin.heji.entity.bo;

public class TeamSaleBoNew extends BaseYJBo {

    /**
     * data : {"yesterdayJiFlag":1,"todayHouseNum":0,"todayFlag":1,"yesterdayOrderNum":0,
     * "lastMonthJiFlag":1,"yesterdayHouseNum":0,"monthHouseNum":0,"monthPriceFlag":1,
     * "lastMonthPrice":0,"yesterdayPriceFlag":1,"todayPriceFlag":1,"todayJiFlag":1,"nowTime":"2019-01-10 10:18:56",
     * "lastMonthOrderNum":0,"monthOrderFlag":1,"lastMonthFlag":1,"monthOrderNum":0,
     * "yesterdayPrice":2000,"todayPrice":340.9499,"yesterdayFlag":1,"lastMonthHouseNum":0,
     * "todayOrderFlag":1,"monthPrice":23400.6,"yesterdayJi":0,"todayOrderNum":3,"lastMonthJi":0,
     * "todayJi":0.05,"monthFlag":1,"yesterdayOrderFlag":1,"monthJiFlag":1}
     * nm : 调用成功
     * cd : 0
     */

    public TeamSaleBo data;

}
