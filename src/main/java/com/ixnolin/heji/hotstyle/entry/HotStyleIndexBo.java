package com.ixnolin.heji.hotstyle.entry;

import com.ixnolin.heji.entity.bo.BaseYJBo;

import java.util.List;

public class HotStyleIndexBo extends BaseYJBo {

    public HotStyleIndexData data;

    public static class HotStyleIndexData {
        public int type;//	活动窗口查询，返回	个人选品进入，返回
        public String title;//爆款标题	id
        public String content;//爆款内容	room_desc
        /**
         * This is a numeric long here, whereas ActivityConfigBo stores tomorrowTime as a String.
         */
        public long tomorrowTime;//明日预告时间
        public int dataType;//活动状态(0:没有开始，1:进行中，2:预告，3:今日结束，4:预告结束，5:次日无数据)
        public int isShow;//是否显示已结束活动非今日活动的当前活动(1显示 非1隐藏)
        public String showGuideContent;//引导显示文案
        public int jumpType;//第二天类型 0跳今日直播间 1跳全部直播间
        public int isShowGuide;//是否显示引导文案
        public int isChoiceWarRoom;//是否有选品活动
        /**
         * Carries the same flags as ScheduleIndexResponse.ScheduleIndexData, but as public fields.
         */
        public WarRoomScheduleAppIndexRes warRoomScheduleAppIndexRes;//次日预告控制器直接调用的次日预告实体
        public List<ScheduleIndexBo> activityWarRoomResVos;//活动直播间明细  list
        public List<ScheduleIndexBo> activityWarRoomMoreResVos;//全部直播间  点击更多后的全部直播间
    }

    /**
     * Every flag is an int with 0 meaning no, so an unset field reads as off.
     */
    public static class WarRoomScheduleAppIndexRes{
        public List<ScheduleIndexBo> list;
        public int haveHistoryData;//是否有历史活动(1:是，0否)
        public int haveTomorrowData;//是否有次日预告(1:有 0:没有)
        public int isShowBottomText;//是否显示查看往期直播间文案(1：显示，0不显示)
        public int plateType;//板块类型(0:直播中  1:下场了  2:明日预告)
    }
}
