/*
 * Schedule detail response: data holds a dayType code, a flat day list and a history list grouped
 * by day, each reached through plain getters and setters.
 */
package com.ixnolin.heji.hotstyle.entry;

import com.ixnolin.heji.entity.bo.BaseYJBo;
import com.ixnolin.heji.module.hotstyle.entry.ScheduleHistoryBo;
import com.ixnolin.heji.module.hotstyle.entry.ScheduleIndexBo;

import java.util.List;

public class ScheduleDetailResponse extends BaseYJBo {

    /**
     * getData returns null until data is set.
     */
    private ScheduleDetailData data;

    public ScheduleDetailData getData() {
        return data;
    }

    public void setData(ScheduleDetailData data) {
        this.data = data;
    }

    public static class ScheduleDetailData {

        /**
         * 0:没有数据；1:今日直播；2：历史数据；3：明日预告数据
         */
        private int dayType;

        /**
         * The setters keep the given list object itself, and no copy is made.
         */
        private List<ScheduleIndexBo> dayList;

        private List<ScheduleHistoryBo> historyList;

        public int getDayType() {
            return dayType;
        }

        public void setDayType(int dayType) {
            this.dayType = dayType;
        }

        public List<ScheduleIndexBo> getDayList() {
            return dayList;
        }

        public void setDayList(List<ScheduleIndexBo> dayList) {
            this.dayList = dayList;
        }

        public List<ScheduleHistoryBo> getHistoryList() {
            return historyList;
        }

        public void setHistoryList(List<ScheduleHistoryBo> historyList) {
            this.historyList = historyList;
        }
    }
}
