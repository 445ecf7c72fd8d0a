/*
 * Response holder whose data field carries a yearly figure and monthly entries; amounts are
 * strings, so callers must parse them before any arithmetic.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

/**
 *
 * @description 年度工资信息
 */
public class YearSalaryBo extends BaseYJBo {

    public YearSalaryData data;
    
    public static class YearSalaryData {
        public String yearSalary; // 年度预计工资
        public List<MonthSalarys> monthSalarys; //每月数据
    }
    
    public static class MonthSalarys {
        public String monthStr; // 月份
        public String salary; // 工资
        public boolean isCurMonth; // 是否为当前月份
    }
}
