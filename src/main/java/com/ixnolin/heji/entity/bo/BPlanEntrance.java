/*
 * Holds an open flag and four fan and merchant counts, for today and in total, in a private
 * DataBean exposed through getData/setData. The counts are strings, like the sample values, so
 * they are shown as received, and any arithmetic needs parsing first.
 */
package com.ixnolin.heji.entity.bo;

/**
 * @功能描述 B计划的首页入口
 */
public class BPlanEntrance extends BaseYJBo {

    /**
     * data : {"isOpen":0,"todayFansCount":"2314","todayMerchantCount":"5345","totalFans":"969797","totalMerchant":"83288"}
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
         * isOpen : 0
         * todayFansCount : 2314
         * todayMerchantCount : 5345
         * totalFans : 969797
         * totalMerchant : 83288
         */

        private int isOpen;
        /**
         * Kept as a String like the sample "2314", so any sum or comparison first needs parsing,
         * e.g. Integer.parseInt, which throws NumberFormatException on null or non-digit text.
         */
        private String todayFansCount;
        private String todayMerchantCount;
        private String totalFans;
        private String totalMerchant;

        /**
         * isOpen is an int flag, 0 in the sample, not a boolean.
         */
        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public String getTodayFansCount() {
            return todayFansCount;
        }

        public void setTodayFansCount(String todayFansCount) {
            this.todayFansCount = todayFansCount;
        }

        public String getTodayMerchantCount() {
            return todayMerchantCount;
        }

        public void setTodayMerchantCount(String todayMerchantCount) {
            this.todayMerchantCount = todayMerchantCount;
        }

        public String getTotalFans() {
            return totalFans;
        }

        public void setTotalFans(String totalFans) {
            this.totalFans = totalFans;
        }

        public String getTotalMerchant() {
            return totalMerchant;
        }

        public void setTotalMerchant(String totalMerchant) {
            this.totalMerchant = totalMerchant;
        }
    }
}
