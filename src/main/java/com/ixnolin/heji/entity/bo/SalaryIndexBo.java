/*
 * Carries one salary value as a double inside SalaryIndexData.
 */
package com.ixnolin.heji.entity.bo;

/**
 * 薪资页面
 */
public class SalaryIndexBo extends BaseYJBo {

    public SalaryIndexData data;

    public static class SalaryIndexData {

        public double salary;
    }
}
