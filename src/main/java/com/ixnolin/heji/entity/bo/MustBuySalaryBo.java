package com.ixnolin.heji.entity.bo;

import java.util.List;

/**
 * 每月必卖: the must-buy profit per day (todayTime in milliseconds), and the org type the award
 * page is opened with.
 */
public class MustBuySalaryBo extends BaseYJBo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int orgType;
        private List<ListBean> list;

        public int getOrgType() {
            return orgType;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private long todayTime;
            private double mustBuyProfit;

            public long getTodayTime() {
                return todayTime;
            }

            public double getMustBuyProfit() {
                return mustBuyProfit;
            }
        }
    }
}
