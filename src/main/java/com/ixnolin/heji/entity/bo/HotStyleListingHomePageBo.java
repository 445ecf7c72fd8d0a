/*
 * Carries a listing payload: an int isShow flag, a list URL, a page title and StoreItemRoList
 * entries. Each entry keeps price, profits and limitActivityId as strings, unlike the int
 * limitActivityId in HobbyItemListBo.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class HotStyleListingHomePageBo extends BaseYJBo {
    public HotStyleListingHomePageData data;

    public static class HotStyleListingHomePageData {
        public int isShow;
        public String hotStyleListingListUrl;
        public String pageTitle;
        public List<StoreItemRoList> storeItemRoList;
    }

    public static class StoreItemRoList {
        public int itemId;
        public String itemImgBigUrl;
        public String itemName;
        public String subtitle;
        public String boseProfit;
        public String teacherProfit;
        public String partnerProfit;
        public String itemPrice;
        public String limitActivityId;

    }
}
