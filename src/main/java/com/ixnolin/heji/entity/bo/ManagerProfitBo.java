/*
 * Wraps the per-day profit list in the shared error envelope; each ListBean pairs a day's
 * todayTime, a long, with that day's profit, read through getData().getList().
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

/**
 * 数据概览: the profit per day (todayTime in milliseconds).
 */
public class ManagerProfitBo extends BaseYJBo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private long todayTime;
            /**
             * A double, so chart values built from it keep their fractions.
             */
            private double profit;

            public long getTodayTime() {
                return todayTime;
            }

            public double getProfit() {
                return profit;
            }
        }
    }
}
