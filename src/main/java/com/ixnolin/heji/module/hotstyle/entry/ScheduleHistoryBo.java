/*
 * Groups ScheduleIndexBo entries under a long day value, exposed only through getters and setters.
 * Unlike the response types, it does not extend BaseYJBo.
 */
package com.ixnolin.heji.module.hotstyle.entry;

import java.util.List;

public class ScheduleHistoryBo {
    private long day;
    private List<ScheduleIndexBo> list;

    public long getDay() {
        return day;
    }

    public List<ScheduleIndexBo> getList() {
        return list;
    }

    public void setDay(long day) {
        this.day = day;
    }

    public void setList(List<ScheduleIndexBo> list) {
        this.list = list;
    }
}
