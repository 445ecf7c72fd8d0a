/*
 * Holds a list of per-frame records, each pairing a frame label string with a total profit and a
 * refund profit as doubles, plus a currentType int.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class TeTuiStatisticsBo extends BaseYJBo {
    /**
     * Null until setData runs or the field is filled; getData returns the stored list itself, not
     * a copy.
     */
    private List<DataBean> data;
    /**
     * Public and without accessors, unlike data; it stays 0 until assigned directly.
     */
    public int currentType;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public   static class DataBean  {
        private double totalProfit;
        private String frameTime;
        private double refundProfit;

        public double getTotalProfit() {
            return totalProfit;
        }

        public void setTotalProfit(double totalProfit) {
            this.totalProfit = totalProfit;
        }

        public String getFrameTime() {
            return frameTime;
        }

        public void setFrameTime(String frameTime) {
            this.frameTime = frameTime;
        }

        public double getRefundProfit() {
            return refundProfit;
        }

        public void setRefundProfit(double refundProfit) {
            this.refundProfit = refundProfit;
        }

    }
}
