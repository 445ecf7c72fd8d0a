/*
 * Holds this month's profit response: data carries today's and the month's profit as doubles, in
 * two parallel pairs of fields.
 */
package com.ixnolin.heji.entity.bo;

/**
 * 本月收益数
 */
public class CurrentMonthProfitBo extends BaseYJBo {
    public CurrentMonthProfitData data;

    public static class CurrentMonthProfitData {

        public double todayProfit;
        public double monthProfit;

        public double todayProfitNew;
        public double monthProfitNew;


    }
}
