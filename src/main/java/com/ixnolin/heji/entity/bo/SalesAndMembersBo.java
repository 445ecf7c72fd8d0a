/*
 * Sales and member counts held in a private DataBean reached through getData and setData. DataBean
 * holds two sales doubles and three counts, each with its own getter and setter.
 */
package com.ixnolin.heji.entity.bo;

public class SalesAndMembersBo extends BaseYJBo {

    /**
     * Null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Primitive fields default to 0, so an unset count or sale reads as zero rather than
         * missing.
         */
        private int monthAddCount;
        private int totalBossCount;
        /**
         * Sales here are doubles, unlike the BigDecimal amounts in SaleBo.
         */
        private double daySales;
        private int dayBossCount;
        private double monthSales;

        public int getDayBossCount() {
            return dayBossCount;
        }

        public double getDaySales() {
            return daySales;
        }

        public int getMonthAddCount() {
            return monthAddCount;
        }

        public double getMonthSales() {
            return monthSales;
        }

        public int getTotalBossCount() {
            return totalBossCount;
        }

        public void setDayBossCount(int dayBossCount) {
            this.dayBossCount = dayBossCount;
        }

        public void setDaySales(double daySales) {
            this.daySales = daySales;
        }

        public void setMonthAddCount(int monthAddCount) {
            this.monthAddCount = monthAddCount;
        }

        public void setMonthSales(double monthSales) {
            this.monthSales = monthSales;
        }

        public void setTotalBossCount(int totalBossCount) {
            this.totalBossCount = totalBossCount;
        }
    }
}
