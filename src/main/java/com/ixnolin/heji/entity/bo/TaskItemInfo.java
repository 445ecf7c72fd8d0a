/*
 * Carries one item record under data: id, name, subtitle, a large image address, and a price with
 * three profit shares.
 */
package com.ixnolin.heji.entity.bo;

public class TaskItemInfo extends BaseYJBo {

    public DataBean data;

    public static class DataBean {
        /**
         * itemId : 1
         * subtitle : 描述
         * itemName : 名称
         * itemPrice : 100.00
         * bossProfit : 3.00
         * teacherProfit : 4.00
         * partnerProfit : 5.00
         */

        public int itemId;
        public String subtitle;
        public String itemName;
        public String itemImgBigUrl;
        /**
         * Amounts are kept as strings such as 100.00, so they must be parsed before arithmetic.
         */
        public String itemPrice;
        public String bossProfit;
        public String teacherProfit;
        public String partnerProfit;
    }
}
