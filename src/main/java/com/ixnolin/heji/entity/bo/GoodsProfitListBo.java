/*
 * Holds one page of the promotion profit list without the shared error envelope. count is the
 * total over all pages, while list holds only this page's rows, so count can exceed list.size().
 * sumProfit comes as its own field and is not summed from the rows in this class.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

/**
 * 推广收益明细: one page of orders with their profit, the total count and the sum of the profit.
 */
public class GoodsProfitListBo {

    /**
     * Compare count with the number of rows loaded so far to tell whether more pages remain; for
     * example count 45 with 20 rows loaded leaves 25.
     */
    private int count;
    private double sumProfit;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public double getSumProfit() {
        return sumProfit;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String userName;
        private long shopId;
        private String itemName;
        private String itemModel;
        private String orderId;
        /**
         * orderTime is ready text, not a number, so it is shown as sent.
         */
        private String orderTime;
        /**
         * 0: a normal order; any other value: a refund.
         */
        private int returnMark;
        /**
         * profit is a double; to tell refund rows apart, read returnMark rather than the sign of
         * profit, since this class does not tie the two together.
         */
        private double profit;

        public String getUserName() {
            return userName;
        }

        public long getShopId() {
            return shopId;
        }

        public String getItemName() {
            return itemName;
        }

        public String getItemModel() {
            return itemModel;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public int getReturnMark() {
            return returnMark;
        }

        public double getProfit() {
            return profit;
        }
    }
}
