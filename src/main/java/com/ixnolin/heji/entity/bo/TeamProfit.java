/*
 * Serializable holder of a total profit and today's profit as doubles and today's sales as a
 * BigDecimal.
 */
package com.ixnolin.heji.entity.bo;

import java.io.Serializable;
import java.math.BigDecimal;

public class TeamProfit implements Serializable {
    private double profit;
    /**
     * Unlike TeamSaleBo.sales this has no default, so getTodaySales returns null until set.
     */
    private BigDecimal todaySales;
    private double todayProfit;

    public double getProfit() {
        return profit;
    }

    public double getTodayProfit() {
        return todayProfit;
    }

    public BigDecimal getTodaySales() {
        return todaySales;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public void setTodayProfit(double todayProfit) {
        this.todayProfit = todayProfit;
    }

    public void setTodaySales(BigDecimal todaySales) {
        this.todaySales = todaySales;
    }
}
