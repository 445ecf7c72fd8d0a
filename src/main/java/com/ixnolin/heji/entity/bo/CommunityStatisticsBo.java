/*
 * Holds community statistics as public counts, plus four header items and a VIP switch with its
 * jump target.
 */
package com.ixnolin.heji.entity.bo;

public class CommunityStatisticsBo extends BaseYJBo {


    public CommunityStatisticsData data;


    public static class CommunityStatisticsData {

        public int monthAddNum;
        public int vipNum;
        public int freeNum;
        public int totalNum;
        public int competeNum;
        public int trainNum;
        /**
         * Each of the four header items is null when its key is absent.
         */
        public CommunityHeaderItemData vipInfo;
        public CommunityHeaderItemData backPlayInfo;
        public CommunityHeaderItemData tempPartnerInfo;
        public CommunityHeaderItemData tempTeacherInfo;
        public int vipSwitch;
        public String vipJumpUrl;

    }
}
