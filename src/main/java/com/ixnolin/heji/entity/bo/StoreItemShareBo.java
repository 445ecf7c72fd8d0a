/*
 * Share data for one store item: small and big image URLs, id, share URL, subtitle and name.
 */
package com.ixnolin.heji.entity.bo;

public class StoreItemShareBo extends BaseYJBo {

    public StoreItemShareData data;

    public static class StoreItemShareData {

        public String itemImgUrl;
        public String itemImgBigUrl;
        public int itemId;
        public String itemShareUrl;
        public String subtitle;
        public String itemName;

    }
}
