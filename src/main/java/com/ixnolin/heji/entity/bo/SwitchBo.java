/*
 * Bean holding two boolean switches and two long values behind accessors. The booleans keep their
 * get-prefixed names, so their getters read isGet... and their setters setGet....
 */
package com.ixnolin.heji.entity.bo;

public class SwitchBo {

    /**
     * Holds a boolean; the long newServicePerformanceSwitchTime is a separate field.
     */
    private boolean getNewServicePerformanceSwitchTime;
    private long newServicePerformanceSwitchTime;
    /**
     * Paired by name with newSerPerformanceSwitchTime but stored separately; no accessor ties the
     * two together.
     */
    private boolean getNewSerPerformanceSwitch;
    private long newSerPerformanceSwitchTime;

    public long getNewSerPerformanceSwitchTime() {
        return newSerPerformanceSwitchTime;
    }

    public long getNewServicePerformanceSwitchTime() {
        return newServicePerformanceSwitchTime;
    }

    public boolean isGetNewSerPerformanceSwitch() {
        return getNewSerPerformanceSwitch;
    }

    public boolean isGetNewServicePerformanceSwitchTime() {
        return getNewServicePerformanceSwitchTime;
    }

    public void setGetNewSerPerformanceSwitch(boolean getNewSerPerformanceSwitch) {
        this.getNewSerPerformanceSwitch = getNewSerPerformanceSwitch;
    }

    public void setGetNewServicePerformanceSwitchTime(boolean getNewServicePerformanceSwitchTime) {
        this.getNewServicePerformanceSwitchTime = getNewServicePerformanceSwitchTime;
    }

    public void setNewSerPerformanceSwitchTime(long newSerPerformanceSwitchTime) {
        this.newSerPerformanceSwitchTime = newSerPerformanceSwitchTime;
    }

    public void setNewServicePerformanceSwitchTime(long newServicePerformanceSwitchTime) {
        this.newServicePerformanceSwitchTime = newServicePerformanceSwitchTime;
    }
}
