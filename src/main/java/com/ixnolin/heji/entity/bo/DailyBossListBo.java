/*
 * Wraps the per-day list of new boss counts in the shared error envelope; callers go through
 * getData().getList() and read each day's todayTime and todayCount.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

/**
 * 每日新增店主: the count of new bosses per day (todayTime in milliseconds).
 */
public class DailyBossListBo extends BaseYJBo {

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
             * todayTime is a String here, unlike the long in DaysSalaryBo, so it must be parsed to
             * a number before use as milliseconds.
             */
            private String todayTime;
            private int todayCount;

            public String getTodayTime() {
                return todayTime;
            }

            public int getTodayCount() {
                return todayCount;
            }
        }
    }
}
