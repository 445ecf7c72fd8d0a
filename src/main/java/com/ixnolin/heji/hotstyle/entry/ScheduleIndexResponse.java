/*
 * Schedule index response: data holds a list of ScheduleIndexBo entries plus int flags for
 * tomorrow data, history data, bottom-text display and plate type, all behind plain getters and
 * setters.
 */
package com.ixnolin.heji.hotstyle.entry;

import com.ixnolin.heji.entity.bo.BaseYJBo;

import java.util.List;

public class ScheduleIndexResponse extends BaseYJBo {

    /**
     * getData returns null until setData is called.
     */
    private ScheduleIndexData data;

    public ScheduleIndexData getData() {
        return data;
    }

    public void setData(ScheduleIndexData data) {
        this.data = data;
    }

    public static class ScheduleIndexData {

        /**
         * The list is stored and returned as the same object, and it is null until set.
         */
        private List<ScheduleIndexBo> list;

        //是否有次日预告(1:有 0:没有)
        private int haveTomorrowData;
        //是否有历史活动(1:是，0否)
        private int haveHistoryData;
        //是否显示查看往期直播间文案(1：显示，0不显示)
        private int isShowBottomText;
        //板块类型(0:直播中  1:下场了  2:明日预告)
        private int plateType;

        /**
         * The flags are plain ints, and the setters store any value, not only the documented
         * codes.
         */
        public int getIsShowBottomText() {
            return isShowBottomText;
        }

        public void setIsShowBottomText(int isShowBottomText) {
            this.isShowBottomText = isShowBottomText;
        }

        public int getPlateType() {
            return plateType;
        }

        public void setPlateType(int plateType) {
            this.plateType = plateType;
        }

        public List<ScheduleIndexBo> getList() {
            return list;
        }

        public void setList(List<ScheduleIndexBo> list) {
            this.list = list;
        }

        public int getHaveTomorrowData() {
            return haveTomorrowData;
        }

        public void setHaveTomorrowData(int haveTomorrowData) {
            this.haveTomorrowData = haveTomorrowData;
        }

        public int getHaveHistoryData() {
            return haveHistoryData;
        }

        public void setHaveHistoryData(int haveHistoryData) {
            this.haveHistoryData = haveHistoryData;
        }

    }
}
