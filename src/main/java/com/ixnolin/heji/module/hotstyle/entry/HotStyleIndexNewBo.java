/*
 * Describes a newer index payload. data holds a title link, a schedule block that wraps a list of
 * RecommendItemData, and floors; each floor is a FloorsData that inherits
 * AdConfigListBo.ListBean's members and adds a picture URL. RecommendItemData flattens item, room,
 * timing and reward values into public fields, and reuses WarRoomOprationMessageBo.ItemBo and
 * ScheduleIndexBo.Reward for its nested lists. ScheduleDetailResponse reuses RecommendItemData for
 * its day list.
 */
package com.ixnolin.heji.module.hotstyle.entry;

import com.ixnolin.heji.entity.bo.AdConfigListBo;
import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.entity.bo.WarRoomOprationMessageBo;

import java.util.List;

public class HotStyleIndexNewBo extends BaseYJBo {
    public HotStyleIndexNewData data;

    public static class HotStyleIndexNewData {
        public String titleLinkUrl;
        public WarRoomScheduleAppIndexResData warRoomScheduleAppIndexRes;
        public List<FloorsData> floors;

    }

    public static class WarRoomScheduleAppIndexResData {
        public List<RecommendItemData> list;
    }

    /**
     * Because FloorsData extends AdConfigListBo.ListBean, a floor can be passed anywhere a
     * ListBean is expected; picUrl is its only added member.
     */
    public static class FloorsData extends AdConfigListBo.ListBean {
        public String picUrl;

    }


    /**
     * 推荐项数据
     */
    public static class RecommendItemData {
        /**
         * id is a String here but an int in ScheduleIndexBo, so moving an id between the two types
         * needs parsing or formatting.
         */
        public String id;
        //区分是首页还是操盘室购物单 操盘室购物单使用该字段
        public String recommend;
        public double teacherAward;
        public double partnerAward;
        //单品类型（1商品 2链接）
        public int itemTag;
        public String saleCopywriter;
        //品类型为商品时，单品id
        public String itemId;
        ////品类型为链接时，单品跳转地址
        public List<String> itemUrlList;
        //操盘室id
        public String roomId;
        // 操盘室名称
        public String roomName;
        //底纹图片
        public String backImgUrl;
        //招行主题图片
        public String indexImgUrl;
        //爆款示例图
        public String effectImgUrl;
        //爆款示例图内切图
        public String innerImgUrl;
        //单品name
        public String itemText;
        //单品价格
        public double itemPrice;
        //预计最低佣金
        public double minCommission;
        // 活动开始时间
        public long startTime;
        //活动结束时间
        public long endTime;
        //公告列表
        public List<String> msgList;
        //参与人数
        public int partakeNum;
        //  0 爆款第一版   1 爆款第二版 2 好钢计划
        public int marketingMode;
        public int showEffect;
        //商品如果为绿色 则不跳转
        public int isGreen;
        public int activityStatus;
        //是否显示消费价提示：
        public boolean isShowSaleTip;
        public List<String> tagList;
        public int isLocation;
        public List<WarRoomOprationMessageBo.ItemBo> warNewsRos;
        /**
         * This uses the same Reward type as ScheduleIndexBo, so a reward list can be shared
         * between the two without mapping.
         */
        public List<ScheduleIndexBo.Reward> rewardList;
        public int roomType;


    }
}
