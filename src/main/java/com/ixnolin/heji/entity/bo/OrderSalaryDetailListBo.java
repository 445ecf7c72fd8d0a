/*
 * Adds a summary of several double salary totals and a list of per-order rows to BaseYJBo.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class OrderSalaryDetailListBo extends BaseYJBo {

    public OrderSalaryDetailListData data;

    public static class OrderSalaryDetailListData {
        public double salary; //佣金
        public double lastMinusSalary;
        public double saleSalary;
        public double refundSalary;
        public double refoundSalary;
        public double resultSalary;
        public List<OrderSalaryDetailListItemData> list;
    }

    public static class OrderSalaryDetailListItemData {
        public long payTime;
        public String orderId;
        public long refundTime;
        public double salary; //佣金
        public String title;
        public String itemBigImg;
        /**
         * A list of boxed Integers, so an element can be null, and unboxing such an element to int
         * throws NullPointerException.
         */
        public List<Integer> tags;
        public int orderType;
        public String logTime;
    }
}
