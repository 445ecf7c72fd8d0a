/*
 * Bean for one day's sales, held as BigDecimal for exact decimal amounts, with the day as a
 * string.
 */
package com.ixnolin.heji.entity.bo;

import java.math.BigDecimal;

public class SaleBo {

    private BigDecimal sales;
    private String todayTime;

    public BigDecimal getSales() {
        return sales;
    }

    public String getTodayTime() {
        return todayTime;
    }

    public void setSales(BigDecimal sales) {
        this.sales = sales;
    }

    public void setTodayTime(String todayTime) {
        this.todayTime = todayTime;
    }
}
