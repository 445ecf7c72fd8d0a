/*
 * Holds a list of PersonBo rows and two team totals; nothing computes the totals from the rows, so
 * the two can disagree.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class PersonResponseBo {

    private List<PersonBo> list;
    private int teamAddCount;
    private int todayTeamAddCount;

    public List<PersonBo> getList() {
        return list;
    }

    public int getTeamAddCount() {
        return teamAddCount;
    }

    public int getTodayTeamAddCount() {
        return todayTeamAddCount;
    }

    /**
     * Keeps the caller's list by reference; null is accepted and later returned by getList.
     */
    public void setList(List<PersonBo> list) {
        this.list = list;
    }

    public void setTeamAddCount(int teamAddCount) {
        this.teamAddCount = teamAddCount;
    }

    public void setTodayTeamAddCount(int todayTeamAddCount) {
        this.todayTeamAddCount = todayTeamAddCount;
    }
}
