/*
 * Daily and monthly sales, order counts, profit and salary, all held as strings rather than
 * numbers.
 */
package com.ixnolin.heji.entity.bo;

public class SalaryAndSalesInfoBo extends BaseYJBo {
    public SalaryAndSalesInfoData data;

    public static class SalaryAndSalesInfoData {

        public String todaySales;
        public String todayOrderNum;
        public String monthSales;
        public String monthOrderNum;
        public String monthProfit;
        public String monthSalary;
    }
}
