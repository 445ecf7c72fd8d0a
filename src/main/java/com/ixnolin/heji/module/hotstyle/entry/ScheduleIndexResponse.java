/*
 * Wraps schedule index data in a private field reached only through getData and setData, unlike
 * ScheduleDetailResponse, whose data is public. ScheduleIndexData holds the same five members as
 * HotStyleIndexBo.WarRoomScheduleAppIndexRes, but keeps them private behind accessors, and its
 * list holds ScheduleIndexBo entries.
 */
package com.ixnolin.heji.module.hotstyle.entry;

import com.ixnolin.heji.entity.bo.BaseYJBo;

import java.util.List;

public class ScheduleIndexResponse extends BaseYJBo {
    private ScheduleIndexData data;

    public ScheduleIndexData getData() {
        return data;
    }

    public void setData(ScheduleIndexData data) {
        this.data = data;
    }

    public static class ScheduleIndexData {
        /**
         * These flags are ints, not booleans, so a flag that was never set reads 0.
         */
        private int haveTomorrowData;
        private int isShowBottomText;
        private int plateType;//1全部随机数据2今日+明日加一个更多按钮 3 只有今天
        private int haveHistoryData;
        private List<ScheduleIndexBo> list;

        public int getHaveHistoryData() {
            return haveHistoryData;
        }

        public int getHaveTomorrowData() {
            return haveTomorrowData;
        }

        public int getIsShowBottomText() {
            return isShowBottomText;
        }

        /**
         * Returns the stored list or null, so callers should check for null before iterating.
         */
        public List<ScheduleIndexBo> getList() {
            return list;
        }

        public int getPlateType() {
            return plateType;
        }

        public void setHaveHistoryData(int haveHistoryData) {
            this.haveHistoryData = haveHistoryData;
        }

        public void setHaveTomorrowData(int haveTomorrowData) {
            this.haveTomorrowData = haveTomorrowData;
        }

        public void setIsShowBottomText(int isShowBottomText) {
            this.isShowBottomText = isShowBottomText;
        }

        public void setList(List<ScheduleIndexBo> list) {
            this.list = list;
        }

        public void setPlateType(int plateType) {
            this.plateType = plateType;
        }
    }
}
