/*
 * Serializable holder of team sales as a BigDecimal and three int member counts, all starting at
 * zero so getters return 0 before any setter runs.
 */
package com.ixnolin.heji.entity.bo;

import java.io.Serializable;
import java.math.BigDecimal;

public class TeamSaleBo implements Serializable {
    /**
     * new BigDecimal(0) is zero with scale 0; setSales(null) would still store null, so a non-null
     * value holds only until a setter replaces it.
     */
    private BigDecimal sales = new BigDecimal(0);
    private int teamAddCount = 0;
    private int teamAllCount = 0;
    private int todayTeamAddCount = 0;

    public BigDecimal getSales() {
        return sales;
    }

    public int getTeamAddCount() {
        return teamAddCount;
    }

    public int getTeamAllCount() {
        return teamAllCount;
    }

    public int getTodayTeamAddCount() {
        return todayTeamAddCount;
    }

    public void setSales(BigDecimal sales) {
        this.sales = sales;
    }

    public void setTeamAddCount(int teamAddCount) {
        this.teamAddCount = teamAddCount;
    }

    public void setTeamAllCount(int teamAllCount) {
        this.teamAllCount = teamAllCount;
    }

    public void setTodayTeamAddCount(int todayTeamAddCount) {
        this.todayTeamAddCount = todayTeamAddCount;
    }
}
