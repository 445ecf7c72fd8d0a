package com.ixnolin.heji.entity.bo;

import java.util.List;

/**
 * The months the team ranking can be shown for, by year, and the current month (e.g. "202105").
 */
public class TeamTopDateBo extends BaseYJBo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String currentMonth;
        private List<MonthBean> list;

        public String getCurrentMonth() {
            return currentMonth;
        }

        public List<MonthBean> getList() {
            return list;
        }
    }

    public static class MonthBean {

        private int year;
        private List<Integer> month;

        public int getYear() {
            return year;
        }

        public List<Integer> getMonth() {
            return month;
        }
    }
}
