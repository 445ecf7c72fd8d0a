/*
 * Second salary model: SalaryInfoV2Data holds org info, tips, a word list, total income and three
 * ProgramData slots (fixed start, tutor base and tutor level). Each slot has its own targets,
 * sales, salaries and flags.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class SalaryInfoV2Bo extends BaseYJBo {

    public SalaryInfoV2Data data;

    public static class SalaryInfoV2Data {
        public int orgType;
        /**
         * Starts as an empty string, so a reader gets non-null text unless null is assigned.
         */
        public String programTips="";
        public int hasTrain;
        public String subjectId;
        public int baseOrgType;
        public double lastMinusSalary;
        public ProgramData fixedStartProgram;
        public ProgramData tutorBaseProgram;
        public ProgramData tutorLevelProgram;

        public List<String> wordList;
        public double totalIncome;
    }

    public static class ProgramData {
        /**
         * 达成需要的量
         */
        public double targetSales;
        /**
         * 销售提成工资
         */
        public double salesSalary;
        public double salary;
        /**
         * 基础 星阶
         */
        public int baseOrgType;
        /**
         * 用户的量
         */
        public double sales;
        /**
         * 用户的量 描述 给不同的term描述写入不同的东西
         */
        public String salesDesc;
        public int isDown;
        public double trainSalary;
        public int isSelect;
        public int hasTrain;
        public int version;//版本值 用于区别是否是隳突数据,1是隳突数据,0非隳突数据(如果没有返回值,也是非隳突数据),2是隳突的并且是旧数据
        public List<Integer> progressList;

        /**
         * Two extra income amounts; nothing here adds them into salary or totalIncome.
         */
        public double mustBuyItemIncome;
        public double customItemIncome;

        public int tutorLevel;
        public String tutorLevelDesc;
        public int salesSwitch;
    }

}
