/*
 * Groups a list of SaleBo days with sumSales and todaySales, all BigDecimal, behind getters and
 * setters.
 */
package com.ixnolin.heji.entity.bo;

import java.math.BigDecimal;
import java.util.List;

public class SaleResponseBo {

    private List<SaleBo> list;
    /**
     * Stored as set; nothing here sums the list into sumSales, so the two can differ.
     */
    private BigDecimal sumSales;
    private BigDecimal todaySales;

    public List<SaleBo> getList() {
        return list;
    }

    public BigDecimal getSumSales() {
        return sumSales;
    }

    public BigDecimal getTodaySales() {
        return todaySales;
    }

    public void setList(List<SaleBo> list) {
        this.list = list;
    }

    public void setSumSales(BigDecimal sumSales) {
        this.sumSales = sumSales;
    }

    public void setTodaySales(BigDecimal todaySales) {
        this.todaySales = todaySales;
    }
}
