/*
 * Adds a list of rows to BaseYJBo, each pairing a sales double with a long date value.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class MonthSaleDetailListBo extends BaseYJBo {


    public MonthSaleDetailListData data;

    public static class MonthSaleDetailListData {
        public List<MonthSaleDetailData> list;
    }

    public static class MonthSaleDetailData {
        public double sales;
        public long date;
    }
}
