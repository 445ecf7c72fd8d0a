package com.ixnolin.heji.entity.bo;

/**
 * 会员人数: the team's VIP members this month and those added today, as text (e.g. "3").
 */
public class VipUserCount extends BaseYJBo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String monthCount;
        private String dayCount;

        public String getMonthCount() {
            return monthCount;
        }

        public String getDayCount() {
            return dayCount;
        }
    }
}
