/*
 * Wraps a page of item records; data holds a totalCount and a records list whose element type
 * comes from PageHotCakeItemVo. A local RecItemResponseData class also describes one item, with
 * commission, sale time, activity id and status, id, small image, sale count, subtitle, stock,
 * name, and regular and VIP prices.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class SharePreViewBo extends BaseYJBo{


    /**
     * data : {"records":[{"id":"589000057","saleTime":1584702562000,
     * "itemUrl":"https://item.taobao.com/item.htm?id=589000057","smallImg":"//img.alicdn.com/bao/uploaded/i4/276760239/O1CN01wETNO91peEoVtuFrD_!!2-item_pic.png",
     * "saleCount":39,"subtitle":"美容院预约吃午饭送衣服潮娃萌妹短袖纯棉卡通可爱猫体验吊牌T恤衫女",
     * "stock":131,"itemName":"美容院预约吃午饭送衣服潮娃萌妹短袖纯棉卡通可爱猫体验吊牌T恤衫女",
     * "vipPrice":19.5,"price":11,"commission":2.2}],
     * "totalCount":1}
     * nm : 调用成功
     * cd : 0
     */


    public PageHotCakeItemVoData data;


    public static class PageHotCakeItemVoData {
        /**
         * records : [{"id":"589000057","saleTime":1584702562000,
         * "itemUrl":"https://item.taobao.com/item.htm?id=589000057","smallImg":"//img.alicdn.com/bao/uploaded/i4/276760239/O1CN01wETNO91peEoVtuFrD_!!2-item_pic.png","saleCount":39,"subtitle":"美容院预约吃午饭送衣服潮娃萌妹短袖纯棉卡通可爱猫体验吊牌T恤衫女","stock":131,"itemName":"美容院预约吃午饭送衣服潮娃萌妹短袖纯棉卡通可爱猫体验吊牌T恤衫女","vipPrice":19.5,"price":11,"commission":2.2}]
         * totalCount : 1
         */

        public int totalCount;
        /**
         * Elements are PageHotCakeItemVo.RecItemResponseData, so edits to the nested class below
         * do not change what records holds.
         */
        public List<PageHotCakeItemVo.RecItemResponseData> records;

    }

    /**
     * Prices and commission are doubles while stock and saleCount are ints, so fractional counts
     * cannot be held here.
     */
    public static class RecItemResponseData {
        /**
         * id : 589000057
         * saleTime : 1584702562000
         * itemUrl : https://item.taobao.com/item.htm?id=589000057
         * smallImg : //img.alicdn.com/bao/uploaded/i4/276760239/O1CN01wETNO91peEoVtuFrD_!!2-item_pic.png
         * saleCount : 39.0
         * subtitle : 美容院预约吃午饭送衣服潮娃萌妹短袖纯棉卡通可爱猫体验吊牌T恤衫女
         * stock : 131
         * itemName : 美容院预约吃午饭送衣服潮娃萌妹短袖纯棉卡通可爱猫体验吊牌T恤衫女
         * vipPrice : 19.5
         * price : 11.0
         * commission : 2.2
         */

        public double commission;
        public long saleTime;
        public String limitActivityId;
        public String activityItemStatus; //状态  1:活动商品 2:非活动商品
        public String id;
        public String smallImg;
        public int saleCount;
        public String subtitle;
        public int stock;
        public String name;
        public double vipPrice;
        public double price;

    }
}
