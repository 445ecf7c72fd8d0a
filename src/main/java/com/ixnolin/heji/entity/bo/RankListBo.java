/*
 * Ranking list model: RankListData holds the current time, bill and unbilled counts, a community
 * name and the RankListItemData rows.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class RankListBo extends BaseYJBo {

    public RankListData data;

    public static class RankListData {

        public String currentTime;
        public int unBillCount;
        public String communityName;
        public int billCount;
        /**
         * Rows are kept in the order given; nothing here sorts them by sales.
         */
        public List<RankListItemData> list;

    }

    public static class RankListItemData {

        public String userId;
        public String userName;
        public String headUrl;
        public double sales;
        public int userStatus;
        /**
         * 0 不能点击下载 1 可以点击下载
         */
        public int isBelong;
        /**
         * 0 显示二维码图片 1 隐藏
         */
        public int isHide;

        /**
         * 推手版 可能会传递管理人名字
         */
        public String managerUserName;

    }

}
