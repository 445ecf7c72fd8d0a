/*
 * One history group: a long day value and the ScheduleIndexBo entries under it, with plain
 * accessors.
 */
package com.ixnolin.heji.hotstyle.entry;

import java.util.List;

public class ScheduleHistoryBo {

    private long day;

    private List<ScheduleIndexBo> list;

    public long getDay() {
        return day;
    }

    public void setDay(long day) {
        this.day = day;
    }

    public List<ScheduleIndexBo> getList() {
        return list;
    }

    public void setList(List<ScheduleIndexBo> list) {
        this.list = list;
    }
}
