/*
 * Adds one DataBean to BaseYJBo, holding award text, a test id and a list of item entries. Item
 * prices and profits are kept as Strings, so any sum or comparison needs parsing first.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class MoneyTrendBo extends BaseYJBo {


    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        public String currentMonthExtraAward;
        public String currentMonthExtraAwardTitle;
        public String goalExtraAwardBubbleDesc;
        public String homePageExtraAwardPageTitle;
        public String homePageExtraAwardPageSubTitle;
        public String abtestId;
        /**
         * Null until set; the setter keeps the caller's list by reference.
         */
        public List<CommunityItemHobbyVoListBean> communityItemHobbyVoList;

        public List<CommunityItemHobbyVoListBean> getCommunityItemHobbyVoList() {
            return communityItemHobbyVoList;
        }

        public void setCommunityItemHobbyVoList(List<CommunityItemHobbyVoListBean> communityItemHobbyVoList) {
            this.communityItemHobbyVoList = communityItemHobbyVoList;
        }


        public static class CommunityItemHobbyVoListBean {

            public String boseProfit;
            /**
             * itemId is an int, while every price and profit value in this bean is a String.
             */
            public int itemId;
            public String itemImgBigUrl;
            public String itemName;
            public String itemPrice;
            public String limitActivityId;
            public String subtitle;
            public String itemTrackData;
            public String partnerProfit;
            public String teacherProfit;
        }
    }
}
