package com.ixnolin.heji.entity.bo;

/**
 * @ClassName MoneyTidePlanEnterBo
 */
public class MoneyTidePlanEnterBo extends BaseYJBo{

    /**
     * data : {"starLevel":0,"needSale":2666,"moneyTidePlanFlag":1,"joinType":4,
     * "shopAvgSale":555,"highestStarLevel":1,"joinFlag":2}
     */

    public MoneyTidePlanEnterBean  data;

    public static class MoneyTidePlanEnterBean {
        /**
         * starLevel  现有星级  0.0星,1.1星,依次类推
         * needSale : 2666
         * moneyTidePlanFlag : 1  是否有资格参加  1是  2否
         * joinType : 4   符合参与类型 1.累计销售额 2.在售商品数 3.在售商品折扣率
         * shopAvgSale : 555  店铺平均月销量
         * highestStarLevel : 1  历史最高星级
         * joinFlag : 2  1是已参加，2是未参加
         */

        public int starLevel;
        public double needSale;
        /**
         * Eligibility uses 1 for yes and 2 for no; joinFlag follows the same pattern.
         */
        public int moneyTidePlanFlag;
        public int joinType;
        public double shopAvgSale;
        public int highestStarLevel;
        public int joinFlag;

    }
}
