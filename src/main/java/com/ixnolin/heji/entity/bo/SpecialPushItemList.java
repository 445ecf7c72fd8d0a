/*
 * List of pushed items, each with id, name, type, channel, image, price, category, minimum
 * commissions, a disabled flag and tracking data.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class SpecialPushItemList extends BaseYJBo {

    public List<DataBean> data;


    public static class DataBean {
        public int itemId;
        public String itemName;
        public String itemType;
        public int itemChannel;
        public String itemImgSmall;
        /**
         * Price is an int here, unlike the double itemPrice in SpecialRecommendItemBo.
         */
        public int itemPrice;
        public int itemCategory;
        public double minCommission;
        public double minServiceManagerCommission;
        public double minCustomManagerCommission;
        public int disabled;
        public String itemTrackData;
    }
}
