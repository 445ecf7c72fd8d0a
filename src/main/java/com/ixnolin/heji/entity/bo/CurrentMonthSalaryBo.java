package com.ixnolin.heji.entity.bo;

/**
 * 本月薪资: the salary earned so far this month, with the title shown above it.
 */
public class CurrentMonthSalaryBo extends BaseYJBo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String text;
        private double currentSalary;

        public String getText() {
            return text;
        }

        public double getCurrentSalary() {
            return currentSalary;
        }
    }
}
