package com.ixnolin.heji.entity.bo;

/**
 * @ClassName CompetionInfoBo
 */
public class CompetionInfoBo extends BaseYJBo{


    /**
     * data : {"isShow":1,"sumSalesPercent":13.48,"needSumSales":1687.239999999998," +
     "needPersonSales":440,"status":1,"giftsSales":100," +
     "giftsSalesPercent":96,"modifyTime":1586941192411," +
     "needGiftsSales":4110,"personSales":100,"personSalesPercent":184.09," +
     "contributionSales":210,"sumSales":788.76}
     */

    public CompeteInfoData data;

    public static class CompeteInfoData {
        /**
         * isShow : 1
         * sumSalesPercent : 13.48
         * needSumSales : 1687.239999999998
         * needPersonSales : 440
         * status : 1
         * giftsSales : 100
         * giftsSalesPercent : 96
         * modifyTime : 1586941192411
         * needGiftsSales : 4110
         * personSales : 100
         * personSalesPercent : 184.09
         * contributionSales : 210
         * sumSales : 788.76
         */

        public int isShow;       //是否参加活动  1是   2否
        /**
         * Percentages are plain numbers: 13.48 means 13.48%, and 184.09 in personSalesPercent
         * shows they can pass 100.
         */
        public double sumSalesPercent;    //总销售额达标百分比
        /**
         * The sample value 1687.239999999998 carries floating-point noise, so round it before
         * display.
         */
        public double needSumSales;        //还需总销额
        public double needPersonSales;     //还需个人总销量
        /**
         * Follows the same 1 or 2 scheme as isShow: 1 means met and 2 means not met.
         */
        public int status;             //总体达标 状态  1是达标  2非达标
        public double giftsSales;   //玩赠剩余百分比
        public double giftsSalesPercent;   //玩赠达标百分比
        public long modifyTime;
        public double needGiftsSales;     //赠品额 还需
        public double personSales;        // 个人销售总额
        public double personSalesPercent;   //个人达标 百分比
        public double contributionSales;   //可贡献
        public double sumSales;

    }
}
