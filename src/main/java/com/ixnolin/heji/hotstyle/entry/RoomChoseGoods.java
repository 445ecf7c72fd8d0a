/*
 * Response body listing goods to choose for rooms. Its data pairs two counts with two lists of
 * RoomGoods. Each RoomGoods row carries ids, price, commission, a reward list and status codes as
 * public fields.
 */
package com.ixnolin.heji.hotstyle.entry;

import com.ixnolin.heji.entity.bo.BaseYJBo;

import java.util.List;

public class RoomChoseGoods extends BaseYJBo {

    public DataBean data;

    public static class DataBean {
        public int platformNum;
        public int optionalNum;
        public List<RoomGoods> explosions;
        public List<RoomGoods> platformPush;
    }

    public static class RoomGoods{

        public int planActivityId;
        public int roomId ;
        public int roomType ;
        public String roomName;
        public int itemId;
        public double itemPrice;
        /**
         * Reuses the reward type from ScheduleIndexBo, so both models share one reward shape.
         */
        public List<ScheduleIndexBo.Reward> rewardList;
        public int yourChoice;//confirmChoice 主播已选
        public int platformChoice;//platformSelect 平台精选
        public int partnerChose;//分销商精选数
        public String itemText;//item_info
        public String indexImgUrl;
        public String backImgUrl;
        public String saleCopywriter;//推荐文案
        public int activityStatus;
        public int canModify;//是否可以合作  1是 0否
        public double minCommission;
        public int awardTask;
        public int itemCount;//已合作多少次

    }

}
