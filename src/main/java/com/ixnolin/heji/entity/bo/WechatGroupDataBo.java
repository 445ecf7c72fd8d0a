/*
 * Response holder for group statistics: its data field holds six int counters, all 0 on a fresh
 * instance, with isCreateData typed as an int rather than a boolean.
 */
package com.ixnolin.heji.entity.bo;

public class WechatGroupDataBo extends BaseYJBo {

    /**
     * data : {"roomTotal":1,"memberCount":3,"userCount":3,"quitCount":3,"incomeGroupRate":33,"isCreateData":0}
     */

    public WechatGroupData data;

    public static class WechatGroupData {
        /**
         * roomTotal : 1
         * memberCount : 3
         * userCount : 3
         * quitCount : 3
         * incomeGroupRate : 33
         * isCreateData : 0
         */

        public int roomTotal;
        public int memberCount;
        public int userCount;
        public int quitCount;
        public int incomeGroupRate;
        public int isCreateData;
    }
}
