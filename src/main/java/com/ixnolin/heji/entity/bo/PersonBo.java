/*
 * Pairs a daily count with a time text, both private and reached only through the getters and
 * setters.
 */
package com.ixnolin.heji.entity.bo;

public class PersonBo {
    private int todayCount;
    private String todayTime;

    public int getTodayCount() {
        return todayCount;
    }

    public String getTodayTime() {
        return todayTime;
    }

    public void setTodayCount(int todayCount) {
        this.todayCount = todayCount;
    }

    public void setTodayTime(String todayTime) {
        this.todayTime = todayTime;
    }
}
