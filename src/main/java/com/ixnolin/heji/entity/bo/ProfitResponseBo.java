/*
 * Groups profit figures: jinriProfit, a profit total and a list of per-day ProfitBo entries, each
 * reached through a getter and setter.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class ProfitResponseBo {

    private double jinriProfit;
    private double profit;
    /**
     * Stored as given: neither total is computed from this list here, and the list stays null
     * until setList is called.
     */
    private List<ProfitBo> list;

    public double getJinriProfit() {
        return jinriProfit;
    }

    public List<ProfitBo> getList() {
        return list;
    }

    public double getProfit() {
        return profit;
    }

    public void setJinriProfit(double jinriProfit) {
        this.jinriProfit = jinriProfit;
    }

    public void setList(List<ProfitBo> list) {
        this.list = list;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }
}
