/*
 * Models a paged pre-sale order list. Its data holds the rows, a totalCount and a StatData block
 * with all and unpaid counts. Each PreSellOrderDetailItem gives the shop, the item name, model and
 * image, the stage, pre-sale and regular prices, a buy count, order and payment window times,
 * shipment time and days, an order status and a total price.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

/**
 * <P> Description:预售订单列表</P>
 */
public class PreSellOrderDetailBo extends BaseYJBo {


    /**
     * data : {"list":[{"shopId":1111,"itemName":"艾森情侣装01","userName":"","stage":1,
     * "itemImg":"5b41b373-a38a-4ade-ae1b-40a415623f67.jpg","itemPresellPrice":599,"total":0,
     * "orderTime":"2019-12-17","itemModel":"【新单】1月27日国货潮牌 艾森拼接连帽 毛衣宽松外套",
     * "buyCount":0,"payEndTime":"2019-12-31","payBeginTime":"2019-12-20","itemPrice":489},
     * {"shopId":2222,"itemName":"艾森情侣装02","userName":"","stage":1,"itemImg":"5b41b373-a38a-4ade-ae1b-40a415623f67.jpg",
     * "itemPresellPrice":610,"total":610,"orderTime":"2019-11-17","itemModel":"【新单】2月27日国货大宽松时尚连帽保暖卫衣",
     * "buyCount":1,"payEndTime":"2019-12-29","payBeginTime":"2019-12-25","itemPrice":489}],"totalCount":2}
     * nm : 调用成功
     * cd : 0
     */


    public PreSellOrderDetailData data;


    public static class PreSellOrderDetailData {
        /**
         * list : [{"shopId":1111,"itemName":"艾森情侣装01","userName":"","stage":1,"itemImg":"5b41b373-a38a-4ade-ae1b-40a415623f67.jpg","itemPresellPrice":599,"total":0,"orderTime":"2019-12-17","itemModel":"【新单】1月27日国货潮牌 艾森拼接连帽 毛衣宽松外套","buyCount":0,"payEndTime":"2019-12-31","payBeginTime":"2019-12-20","itemPrice":489},{"shopId":2222,"itemName":"艾森情侣装02","userName":"","stage":1,"itemImg":"5b41b373-a38a-4ade-ae1b-40a415623f67.jpg","itemPresellPrice":610,"total":610,"orderTime":"2019-11-17","itemModel":"【新单】2月27日国货大宽松时尚连帽保暖卫衣","buyCount":1,"payEndTime":"2019-12-29","payBeginTime":"2019-12-25","itemPrice":489}]
         * totalCount : 2
         */

        public List<PreSellOrderDetailItem> list;
        /**
         * Total across the result; the sample has 2 here with two rows in list.
         */
        public int totalCount;
        /**
         * Absent from the sample, so code reading stat should allow for null.
         */
        public StatData stat;
    }

    public static class StatData {
        public int allCount;
        public int unPayCount;
    }

    /**
     * shopId is an int, so shop ids must fit in 32 bits, unlike the long time fields below.
     */
    public static class PreSellOrderDetailItem {
        /**
         * shopId : 1111
         * itemName : 艾森情侣装01
         * userName :
         * stage : 1
         * itemImg : 5b41b373-a38a-4ade-ae1b-40a415623f67.jpg
         * itemPresellPrice : 599
         * total : 0
         * orderTime : 2019-12-17
         * itemModel : 【新单】1月27日国货潮牌 艾森拼接连帽 毛衣宽松外套
         * buyCount : 0
         * payEndTime : 2019-12-31
         * payBeginTime : 2019-12-20
         * itemPrice : 489
         */

        public int shopId;
        public String itemName;
        public String userName;
        public int stage;
        public String itemImg;
        /**
         * Pre-sale price; the sample has 599 against a regular itemPrice of 489, so it is not
         * necessarily the lower of the two.
         */
        public double itemPresellPrice;
        public long orderTime;
        public String itemModel;
        /**
         * buyCount is a String, so any arithmetic on it needs parsing first.
         */
        public String buyCount;
        public long payEndTime;
        public long payBeginTime;
        public double itemPrice;
        public long shipmentsTime;
        public int shipmentsDay; //发货天数
        public int orderStatus; //订单 1待支付/2待发货/3待收货/4已完成/5取消
        public double totalPrice;
    }
}
