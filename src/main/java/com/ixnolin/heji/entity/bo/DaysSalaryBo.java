/*
 * Wraps the per-day income list in the shared error envelope; each ListBean pairs a day's
 * todayTime with that day's income, read through getData().getList().
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

/**
 * 按天薪资数据: the income per day (todayTime in milliseconds).
 */
public class DaysSalaryBo extends BaseYJBo {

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

            /**
             * A long, so it can be passed straight to date APIs that take epoch milliseconds.
             */
            private long todayTime;
            private double dayIncome;

            public long getTodayTime() {
                return todayTime;
            }

            public double getDayIncome() {
                return dayIncome;
            }
        }
    }
}
