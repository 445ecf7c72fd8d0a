/*
 * Adds a paged result to BaseYJBo: a totalCount and a records list of item rows.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class PageHotCakeItemVo extends BaseYJBo {

    public PageHotCakeItemVoData data;

    public static class PageHotCakeItemVoData {
        public int totalCount;
        public List<RecItemResponseData> records;
    }

    public static class RecItemResponseData {
        /**
         * id is a String here, and each declaration line sets several public fields of one type.
         */
        public String id, name,smallImg, subtitle, limitActivityId, activityItemStatus;
        public int stock, saleCount;
        public double price, vipPrice, commission;
        public long saleTime;
    }
}
