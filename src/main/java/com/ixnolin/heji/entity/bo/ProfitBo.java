/*
 * Private-field bean with a getter and setter for one day's profit, held as a double, and that
 * day's time as a string; ProfitResponseBo lists these.
 */
package com.ixnolin.heji.entity.bo;

public class ProfitBo {

    private double todayProfit;
    private String todayTime;

    public double getTodayProfit() {
        return todayProfit;
    }

    public String getTodayTime() {
        return todayTime;
    }

    public void setTodayProfit(double todayProfit) {
        this.todayProfit = todayProfit;
    }

    public void setTodayTime(String todayTime) {
        this.todayTime = todayTime;
    }
}
