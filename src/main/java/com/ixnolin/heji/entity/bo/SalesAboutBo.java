/*
 * Sales summary: channel, message, today and month sales, rank, bill and order counts, a reward
 * switch and refund figures.
 */
package com.ixnolin.heji.entity.bo;

public class SalesAboutBo extends BaseYJBo {

    public SalesAboutData data;

    public static class SalesAboutData {

        public int channelId;
        public String saleMessage;
        public double todaySales;
        public String gradeUpTime;
        public int rank;
        public double monthSales;
        public int unBillAllCount;
        public int todayOrderCount;
        public int billAllCount;
        public int rewardSwitch;
        public int orderCount;
        public double refund;
        /**
         * Stored as given; it is not computed from refund and sales here.
         */
        public double refundRate;
    }
}
