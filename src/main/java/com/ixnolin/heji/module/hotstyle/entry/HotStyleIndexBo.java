/*
 * Nested public-field holders for an index payload. The outer data object carries display flags,
 * two ScheduleIndexBo lists and a WarRoomScheduleAppIndexRes, which repeats a ScheduleIndexBo list
 * with its own flags. Unset members keep Java's defaults of zero and null.
 */
package com.ixnolin.heji.module.hotstyle.entry;

import com.ixnolin.heji.entity.bo.BaseYJBo;

import java.util.List;

public class HotStyleIndexBo extends BaseYJBo {
    public HotStyleIndexData data ;

    public static class HotStyleIndexData {
        //是否显示
        public int isShow;
        //标题
        public String title;
        //提示
        public String content;
        public int type;
        public List<ScheduleIndexBo> activityWarRoomResVos ;
        public List<ScheduleIndexBo> activityWarRoomMoreResVos ;

        public int isChoiceWarRoom;
        public int jumpType; //  1 随机推荐 2 跳转榜单
        public int dataType; //  1 快捷选择逻辑  2 手动选择逻辑
        public int isShowGuide;
        public String showGuideContent;
        public WarRoomScheduleAppIndexRes warRoomScheduleAppIndexRes;

        /**
         * This is a long, while ActivityConfigData.tomorrowTime is a String, so a value cannot be
         * copied between the two without conversion.
         */
        public long tomorrowTime;
    }

    public static class WarRoomScheduleAppIndexRes {
        public int haveTomorrowData;
        public int isShowBottomText;
        public int plateType;//1全部随机数据2今日+明日加一个更多按钮 3 只有今天
        public int haveHistoryData;
        public List<ScheduleIndexBo> list;
    }
}
