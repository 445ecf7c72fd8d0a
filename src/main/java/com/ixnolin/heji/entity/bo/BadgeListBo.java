/*
 * Holds a two-level badge list: data wraps a list of BadgeListItem groups. Each group has a
 * channel, a name, a type and a voList of BadgeListItemData entries, each with a gain flag and a
 * numeric condition.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class BadgeListBo extends BaseYJBo {

    public BadgeListData data;

    public static class BadgeListData {
        public List<BadgeListItem> list;

    }

    public static class BadgeListItem {
        /**
         * channelId : 103
         * itemName : 会员勋章
         * itemType : 1
         * jumpMarkedWord : 点击查看详情
         * isAllGain : 2 (1: 是； 2：否)
         */
        public int channelId;
        public String itemName;
        public int itemType;
        public String jumpMarkedWord;
        /**
         * Uses 1 for yes and 2 for no, as its sample notes, so it cannot be read as a zero/nonzero
         * boolean.
         */
        public int isAllGain;
        public List<BadgeListItemData> voList;
    }

    public static class BadgeListItemData {
        /**
         * badgeName : 社区创始会员
         * itemName : 勋章选择
         * type : 1
         * isGain : 1
         * conditionValue : 10000
         */
        public String badgeName;
        public String itemName;
        public int type;
        public int isGain;
        public double conditionValue;
        public String describe;
    }
}
