package com.ixnolin.heji.entity.bo;

import java.util.List;

/**
 * The data list holds recommended items, each wrapping its item details and a recommendation
 * state.
 */
public class CommunityRecommendItemVO {
	public List<ItemVo> data;
    public static class ItemVo{
        public String id;//荐品Id
        public ItemBo itemBo;
        /**
         * These are numeric codes held as text, so compare them with equals("1") rather than as
         * numbers.
         */
        public String recommendStatus;//荐品状态 1:加入荐品  2:取消荐品   3:推荐
        public long statDate;
    }

    /**
     * Most numeric values here, such as prices, stock and counts, are strings and must be parsed
     * before math.
     */
    public static class ItemBo {

        /**
         * itemId : 86378295
         * userId : 34
         * itemViewed : 0
         * itemPrice : 27990
         * url :
         * payCount : 0
         * payFee : 0
         * macroPrice : 0
         * itemName : 小鱼儿小猪猪玩具抖音同款网红毛绒玩具猪公仔女生宝宝可爱睡觉抱枕娃娃
         * shopName :
         * shopId : 0
         * orderStatus : 0
         * orderPrice : 0
         * orderFee : 0
         * refundPrice : 0
         * cartCount : 0
         * status : 0
         * itemType : 0
         * itemImg : http://temai-3.oss-cn-hangzhou.aliyuncs.com/tmall/20180914/28c3312c-3fc1-448f-a353-613b4d37b951.png
         * itemChannel : 1
         * onlineTime : 1536913135000
         * reloadDate : 0
         * groupId :
         * itemCategory : 12
         * statDate : 20181106
         * tradeMode : 2
         * profitType : 0
         * selected : 0
         */

        public long itemId;
        public String startTime;
        public String endTime;
        public String fineImg;
        public String itemName;
        public String itemPrice;
        public String itemType;
        public long onlineTime;
        public long itemOrder;
        /**
         * minCommission is a double but maxCommission is a string, so building a range needs the
         * upper bound parsed.
         */
        public double minCommission;
        public String maxCommission;
        public String activityItemStatus;//活动商品状态 1活动商品 2非活动商品
        public String minPrice;
        public String maxPrice;
        /**
         * Three states as text: "1" on sale, "0" stopped, "-1" taken down; a plain number parse
         * handles the minus sign.
         */
        public String status;//商品状态 1在售 0停售 -1已经下架
        public String stock;//商品库存
        public String disabled;//是否默认不能选中
        public String selected;//是否默认选中
        public String subtitle;//商品副标题
        public String sellPersons;//销售人数
        public String urlType;//商品发布类型 1、商品发布 2、团购商品  3、小红卡商品 4、秒杀商品
        public String textCount;//文案数量
        public String maxBigImageIndex;
        public String likeCount;//喜欢(点赞)商品数量
        public String isLike;//是否点赞
        public String subType;//商品属性 01 普通商品 02 光环商品
        public String soldNumber;//商品销量
        public String itemVipPrice;//商品vip价格
        public String groupId;
        /**
         * This flag is inverted: "0" means show and "1" means hide, and the next field works the
         * same way.
         */
        public String ifInvoice;//是否显示 0：是/1：否
        public String ifGuarantee;//是否显示 0：是/1：否
        public String itemBrandName;//商品品牌名称
        public String totalStock;//商品总库存
        public String stockPercentage;//商品库存百分比
        public String isFirstOrderPrice;//是否是首单价
        public String commissionPoString;//销售赚
        public String sCommission;//商品佣金金额
        /**
         * As with the display flags, "0" marks a hot seller and "1" does not.
         */
        public String isHotSale;//热销 0：/1：非
        /**
         * This is the only real boolean here; the other yes or no fields are strings.
         */
        public boolean isNewItem;

        public String userTextCount;//微信商品文案数量
        public String favoriteItemTopstatus;//有赞标签
        public String itemTextCount;//有赞文案数量

        public String purchaseNotice;//购买须知
        public String bankRate;//银行等级
        public String strBankRate;//商品等级string
        public String itemImg;//商品图片

        public String itemImgSmall;
        public String itemImgBig;
        public String dailyPurchase;
        public String maxItemVipPrice;
        public String minItemVipPrice;
        public String isShowStock;
        public String manageType;
        public String isSkuList;
        public String itemCategoryLevel3;
        public String itemCategoryLevel2;
        public String itemCategoryLevel1;
        public String itemDetail;
        public String itemSnapshotVersion;
        public String itemPurchaseMax;
        public String taxType;//关税类型
        public String taxPrice;//税价格
        public String itemParameters;
        public String itemBrand;
        public String itemCategory;
        public String itemChannel;
        public String tradeMode;
        public String profitType;
        public String serviceState;
        public String serviceStateValue;
        public String packageId;
        public String packageType;
        public String smallImgList;
        /**
         * Big images arrive as a list, while smallImgList is a single string.
         */
        public List<String> bigImgList;
        public String brandId;
        public String sellType;
        public String categoryOrder;

        public String errorCode;//错误码
        public String errorMessage;
    }
}
