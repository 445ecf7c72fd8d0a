/*
 * Adds a data payload to BaseYJBo that can be reached either as a public field or through getData
 * and setData. Its day list reuses RecommendItemData, and its history entries are
 * ScheduleHistoryBo groups.
 */
package com.ixnolin.heji.module.hotstyle.entry;

import com.ixnolin.heji.entity.bo.BaseYJBo;

import java.util.List;

public class ScheduleDetailResponse extends BaseYJBo  {
    public ScheduleDetailData data;

    public ScheduleDetailData getData() {
        return data;
    }

    public void setData(ScheduleDetailData data) {
        this.data = data;
    }

    public static class ScheduleDetailData {
        public int dayType; //  1 今天 2 明天
        public List<HotStyleIndexNewBo.RecommendItemData> dayList;
        public String bottomTip;
        public List<ScheduleHistoryBo> historyList;
    }
}
