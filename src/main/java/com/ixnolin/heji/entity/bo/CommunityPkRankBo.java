package com.ixnolin.heji.entity.bo;

/**
 * @ClassName CommunityPkRankBo
 * @Description:pk榜
 */
public class CommunityPkRankBo extends BaseYJBo {

    /**
     * data : {"rankInfo":{"rank":1,"teamName":"上部","topLimit":100," +
     "managerUserId":"111"},"isOpen":1}
     */

    public CommunityPkRankData data;

    public static class CommunityPkRankData {
        /**
         * rankInfo : {"rank":1,"teamName":"上部","topLimit":100," +
         "managerUserId":"111"}
         * isOpen : 1  0是关闭
         */

        public RankInfoData rankInfo;
        /**
         * Only 0 is defined, meaning closed; the sample's 1 stands for open.
         */
        public int isOpen;

    }

    public static class RankInfoData {
        /**
         * rank : 2
         * teamName : 上部
         * topLimit : 100
         * integrals  411.6 （增加数值为负数应该显示红色）
         * diffPoint 相对于前一名少多少积分
         */

        public int rank;
        public String teamName;
        public int topLimit;
        public String managerUserId;   //管理员账号
        /**
         * Doubles because points can be fractional, such as 411.6; a negative change is shown in
         * red.
         */
        public double integrals;
        /**
         * How many points this entry trails the one ranked just above it.
         */
        public double diffPoint;
    }
}
