/*
 * Extends BaseYJBo with a single TeamProfit payload. The sample pairs profit and Ji amounts with
 * flags and adds a nowTime string.
 */
package com.ixnolin.heji.entity.bo;

public class TeamProfitBo extends BaseYJBo{

    /**
     * data : {"yesterdayProfitFlag":1,"lastMonthJiFlag":1,"todayJiFlag":1,
     *         "lastMonthProfitFlag":1,"monthJiFlag":1,"monthProfit":3000,
     *         "yesterdayJi":999.9999,"nowTime":"2019-01-10 09:21:54",
     *         "monthProfitFlag":0,"yesterdayProfit":1000,"todayProfitFlag":1,
     *         "lastMonthJi":0,"todayJi":1,"lastMonthProfit":0,"monthJi":99999.9999}
     * nm : 调用成功
     * cd : 0
     */



    public TeamProfit data;

}
