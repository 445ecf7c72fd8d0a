/*
 * Pairs a sales entry and an award entry, each with a title, a link and an int jump type.
 */
package com.ixnolin.heji.entity.bo;

public class SaleRewardBo {


    public int salesJumpType;
    public String salesTitle;
    public String salesLink;
    public String sales;
    public String showSales;
    public String reward;
    public String awardTitle;
    public String awardLink;
    public int awardJumpType;

}
