/*
 * List of recommended items with price, commission, mark, deposit, shipment, stock and time
 * fields.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class SpecialRecommendItemBo extends BaseYJBo {

    public List<SpecialRecommendItem> data;

    public static class SpecialRecommendItem {
        public boolean newItem;
        public int itemChannel;
        public int itemCategory;
        public int itemId;
        public String itemImgSmall;
        public String itemName;
        public int disabled;
        public double minCommission;
        public double itemPrice;
        public int specialSale;
        public String subtitle;
        public double partnerCommissionValue;
        public double teacherCommissionValue;

        public int mark;
        public String markDescribe;
        public boolean markFlag;
        public String depositText;

        /**
         * The boolean isOptional and the string optional are separate fields; neither is derived
         * from the other here.
         */
        public boolean isOptional;
        public String optional;
        public int shipmentsType;
        /**
         * 是否需要店长同意接口和理由
         */
        public boolean feedbackMark;
        /**
         * startTime and currentTime are both longs set side by side; nothing here compares them.
         */
        public long startTime;
        public long currentTime;
        public int stock;
    }

}
