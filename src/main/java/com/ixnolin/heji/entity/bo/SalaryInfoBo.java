/*
 * Salary data: SalaryInfoData holds the totals plus two BaseProgram plans, fixedStartProgram and
 * baseProgram. Both types carry their own targetSales, sales, salary and progressList.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

/**
 * 薪资项目表情
 */
public class SalaryInfoBo extends BaseYJBo {

    public SalaryInfoData data;

    public static class SalaryInfoData {

        public int orgType;
        public double salary;
        public double targetSales;
        public double sales;
        public BaseProgram fixedStartProgram;
        public BaseProgram baseProgram;
        public double lastMinusSalary;
        public List<Integer> progressList;
    }

    /**
     * The int flags isDown and isSelect default to 0 when not set.
     */
    public static class BaseProgram {

        public double targetSales;
        public double salesSalary;
        public double salary;
        public int baseOrgType;
        public double sales;
        public int isDown;
        public double trainSalary;
        public int isSelect;
        public List<Integer> progressList;
    }
}
