/*
 * Describes a room goods selection payload. DataBean holds the user's locked list and the
 * platform-recommended list of RoomGoods, plus two counts. Each RoomGoods holds one room's item,
 * price, status flags and a list of ScheduleIndexBo.Reward.
 */
package com.ixnolin.heji.module.hotstyle.entry;

import com.ixnolin.heji.entity.bo.BaseYJBo;

import java.util.List;

public class RoomChoseGoods extends BaseYJBo {

    public DataBean data;

    public static class DataBean {
        /**
         * 用户加锁后已选择爆款
         */
        public List<RoomGoods> explosions;
        /**
         * 平台推荐爆款
         */
        public List<RoomGoods> platformPush;
        /**
         * 可选数量
         */
        public int optionalNum;
        /**
         * 平台需选择数量
         */
        public int platformNum;

    }

    /**
     * 公共主播房间信息
     */
    public static class RoomGoods {
        public String indexImgUrl;
        public String backImgUrl;
        public int planActivityId;
        public String roomName;
        /**
         * roomId and itemId are ints here but Strings in HotStyleIndexNewBo.RecommendItemData.
         */
        public int roomId;
        public int roomType;
        public int itemId;
        public String itemText;
        public String saleCopywriter;
        /**
         * 预计最低收益=商品类型下的底佣
         */
        public double minCommission;
        /**
         * 商品金额
         */
        public double itemPrice;
        /**
         * 1:进入活动(您已进入) 2：后续修改活动状态(活动成功，还在活动期间依旧可以修改 失败则是失败)
         * 3：已截至 4:失败
         */
        public int activityStatus;
        /**
         * 伙伴是否选择 1 是 0 否
         */
        public int partnerChose;
        /**
         * 是否加锁 0 未加锁 1 已加锁
         */
        public int canModify;
        /**
         * 您是否加锁 0 未加锁 1 已加锁
         */
        public int yourChoice;
        public int itemCount;
        /**
         * 平台是否选择 1 是
         */
        public int platformChoice;
        /**
         * 平台奖励
         */
        public int awardTask;
        public List<ScheduleIndexBo.Reward> rewardList;
    }
}
