/*
 * Flat record of plan figures: single values as doubles, ints and Strings, plus five per-month
 * lists.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

//实际自己的生活和业务数据
public class MoneyPlanBo {
    //业务相关
    public double sale;
    public double shopAvgSale;
    public double teTuiProfitBouns;
    public double perBouns;

    public String frameTime;

    public double managerTeamProfitBouns;
    public double parentTeamProfitBouns;

    public int percent;
    public int shoppeManagerPercent;
    public String shopAvgSaleRange;
    public int underCount;
    public int joinType;
    public String noJoinDescribe;
    public int joinCount;

    public double needSale;//需要的销售额
    public double estimateTeamProfit;
    /**
     * sales here and sale above are separate doubles; each one is set on its own.
     */
    public double sales;

    public String starLevelName;

    /**
     * Nothing here keeps the five lists the same length, so code reading them side by side by
     * index must check each size.
     */
    public List<String> monthStrList;//需要的月份
    public List<String> starLevelNameList;//每个月的星级名字
    public List<Integer> starLevelList;//每个月的星级
    public List<Integer> starPercentList;//每个月的提成比例
    public List<Integer> shopAvgSaleList;//每个月的平均销售额

    public int starLevel;
    public int highestStarLevel;
    public String nowFrameTime;
}
