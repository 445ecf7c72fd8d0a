/*
 * Wraps pre-sell order counts, status, allCount and unPayCount, in one data object.
 */
package com.ixnolin.heji.entity.bo;

public class PreSellOrderBo extends BaseYJBo {

    public PreSellOrderData data;

    public static class PreSellOrderData {

        public int status;
        public int allCount;
        public int unPayCount;
    }
}
