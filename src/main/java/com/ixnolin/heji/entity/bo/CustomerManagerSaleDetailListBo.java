/*
 * Models a sales detail list reached through data.list. Each row pairs a user's name, picture and
 * id with team size, bill rate, and today's and this month's sales.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class CustomerManagerSaleDetailListBo extends BaseYJBo {
    public CustomerManagerSaleDetailListData data;
    public static class CustomerManagerSaleDetailListData{
        public List<CustomerManagerSaleDetailData> list;
    }

    public static class CustomerManagerSaleDetailData {

        public String headUrl;
        public String isBelong;
        public int userId;
        public double billRate;
        public double monthSales;
        public double todaySales;
        public String userName;
        public int teamSize;
    }
}
