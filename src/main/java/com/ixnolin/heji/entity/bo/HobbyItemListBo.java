/*
 * Carries hobby items with a header image URL and a totalCount; nothing here ties totalCount to
 * the list's size. Each item holds an id, an image, an int activity id, a name, a price as text, a
 * tag, labels, a subtitle and three profit strings.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class HobbyItemListBo extends BaseYJBo {
    public HobbyItemListData data;

    public static class HobbyItemListData {
        public String itemHobbyImgUrl;
        public int totalCount;
        public List<HobbyItemData> communityItemHobbyVoList;
    }

    public static class HobbyItemData {
        public int itemId;
        public String itemImgBigUrl;
        public int limitActivityId;

        public String itemName;
        public String itemPrice;
        public int itemTag;

        public List<String> itemLabelList;//标签列表

        public String subtitle;
        public String boseProfit;
        public String teacherProfit;

        public String partnerProfit;
    }
}
