package com.ixnolin.heji.entity.bo;

import java.util.List;

public class TaskItemListBo extends BaseYJBo {

    public TaskItemListData data;

    public static class TaskItemListData {

        /**
         * Total number of buyers for the whole list, kept apart from each item's own userCount.
         */
        public int count;//购买总人数
        public List<TaskItemVo> taskItemVos;

    }

    public static class TaskItemVo {
        /**
         * itemId : 1
         * itemName : 名称
         * taskId : 1
         * sellNum : 10//销售数量
         * itemPrice : 100//销售价格
         * boseProfit : 3//老板返佣
         * teacherProfit : 4//老师返佣
         * partnerProfit : 5//合伙人返佣
         * stock : 1//库存
         * isJoin : 0//是否参加活动
         * isUse : 0//已经使用
         * buttonText : 立即购买
         * userHeadList : []
         * userCount : 2
         */

        public int itemId;
        public String itemName;
        public String itemImg;
        public int taskId;
        public int sellNum;
        /**
         * Money values here are doubles, unlike the text prices in TaskItemInfo, so sums can carry
         * binary rounding, e.g. 0.1 + 0.2 gives 0.30000000000000004.
         */
        public double itemPrice;
        /**
         * Spelled boseProfit, matching the key in the sample above.
         */
        public double boseProfit;
        public double teacherProfit;
        public double partnerProfit;
        public int stock;
        public int isJoin;
        public int isUse;
        public String buttonText;
        public int userCount;
        public List<String> userHeadList;

    }
}
