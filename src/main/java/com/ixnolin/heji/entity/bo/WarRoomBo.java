/*
 * Describes one war-room card: data holds a RoomBo with an item, its activity mode and room type,
 * deposit and final-payment windows, reward amounts, share text and images, countdown state and
 * display flags. RoomBo exposes its fields publicly and, for many of them, through getters and
 * setters too; some are reachable only directly. Codes such as marketingMode, roomType and
 * countDownStatus are plain ints stored without checks; their value lists sit at each field.
 */
package com.ixnolin.heji.entity.bo;

import java.io.Serializable;
import java.util.List;

/**
 * data is written along with this object on serialization, since RoomBo is Serializable too.
 */
public class WarRoomBo extends BaseYJBo implements Serializable {

    /**
     * Null until setData runs; getData returns that same RoomBo, so edits made through it change
     * this response.
     */
    private RoomBo data;

    public RoomBo getData() {
        return data;
    }

    public void setData(RoomBo data) {
        this.data = data;
    }

    /**
     * RoomBo is an inner, non-static class, so each instance holds a hidden reference to a
     * WarRoomBo and must be built as outer.new RoomBo(); serializing a RoomBo writes that
     * WarRoomBo with it.
     */
    public class RoomBo implements Serializable {
        public int itemId;// 商品id
        public int stock;// 库存
        public String itemName;// 商品名称
        public int marketingMode;// 活动模式 1-普通活动 2-限时限量活动 3-计划购买 5-限时限量-提前购
        /**
         * roomType and marketingMode are independent ints; nothing links a room type to its mode,
         * so for example roomType 3 with marketingMode 1 is stored as given.
         */
        public int roomType;// 作战类型 1-普通作战  2-限时限量-提前进行中-不显示分享链接 3-计划购买-提前进行中-不显示分享链接 4-限时限量-提前进行中-显示分享链接 5-计划购买-预热进行中-显示分享链接
        /**
         * The deposit and final-payment window bounds are longs, while the activity start and end
         * below are strings, so comparing the two kinds needs a parse first.
         */
        public long depositPayStartTime;// 定金支付开始时间
        public long depositPayEndTime;// 定金支付结束时间
        public long tailMoneyPayStartTime;// 尾款支付开始时间
        public long tailMoneyPayEndTime;// 尾款支付结束时间
        public String activityStartTime;// 活动开始时间
        public String activityEndTime;// 活动结束时间
        public double minCommission;// 至尊收益
        public double teacherAward;// 坐堂老师奖励
        public double partnerAward;// 合伙人奖励
        public double depositPrice;//定金
        /**
         * limitActivityId and planActivityId are separate ints; nothing here makes only one of
         * them non-zero for a given marketingMode.
         */
        public int limitActivityId;// 限定作战活动id
        public int planActivityId;// 预约作战活动id
        public long activityReleaseTime;// 活动发布时间
        public String shareTitle;
        public String shareSubTitle;
        public String shareLink;
        public String shareImgUrl;
        public String innerImgUrl;// 活动内部图片
        public int countDownStatus;// 活动倒计时状态 0-默认不倒计时 1-限时/计划提前倒计时 2-限时限量进行中倒计时 3-计划购买预热进行中倒计时 4-计划尾款开始倒计时
        public long reduceTime;// 减少的秒数时间
        public String specialImgUrl;// 商品特殊属性 1-导流的只展示商品，没有购买按钮
        public String saleCopywriter; // 作战销售文案
        public String brandImgUrl;// 白牌
        public int isShow;// 是否显示产品信息
        public String awardTaskText;// 奖励任务/买赠任务 （ 如果为空的话不显示该信息）
        /**
         * itemTag, like itemId, teacherAward, partnerAward and awardTaskText, has no getter or
         * setter and is read through the public field.
         */
        public int itemTag;

        public double getMinCommission() {
            return minCommission;
        }

        public int getPlanActivityId() {
            return planActivityId;
        }

        public long getTailMoneyPayStartTime() {
            return tailMoneyPayStartTime;
        }

        public long getTailMoneyPayEndTime() {
            return tailMoneyPayEndTime;
        }

        public int getMarketingMode() {
            return marketingMode;
        }

        /**
         * itemStatus is declared further down; Java fields are visible in the whole class body, so
         * the order makes no difference.
         */
        public int getItemStatus() {
            return itemStatus;
        }

        public String getBrandImgUrl() {
            return brandImgUrl;
        }

        public int getIsShow() {
            return isShow;
        }

        public String getActivityEndTime() {
            return activityEndTime;
        }

        public long getActivityReleaseTime() {
            return activityReleaseTime;
        }

        public String getActivityStartTime() {
            return activityStartTime;
        }

        public int getCountDownStatus() {
            return countDownStatus;
        }

        public long getDepositPayEndTime() {
            return depositPayEndTime;
        }

        public String getInnerImgUrl() {
            return innerImgUrl;
        }

        public long getDepositPayStartTime() {
            return depositPayStartTime;
        }

        public double getDepositPrice() {
            return depositPrice;
        }

        public long getReduceTime() {
            return reduceTime;
        }

        public int getRoomType() {
            return roomType;
        }

        public int getStock() {
            return stock;
        }

        public int getLimitActivityId() {
            return limitActivityId;
        }

        public String getSaleCopywriter() {
            return saleCopywriter;
        }

        public String getShareImgUrl() {
            return shareImgUrl;
        }

        public String getShareLink() {
            return shareLink;
        }

        public String getShareSubTitle() {
            return shareSubTitle;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getSpecialImgUrl() {
            return specialImgUrl;
        }

        /**
         * Returns the stored list itself, possibly null, so a caller adding a tag changes this
         * RoomBo.
         */
        public List<String> getTagList() {
            return tagList;
        }

        public String getItemName() {
            return itemName;
        }

        /**
         * itemPrice, declared near the end, has both accessors and a public field, so setItemPrice
         * and direct writes have the same effect.
         */
        public double getItemPrice() {
            return itemPrice;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setItemPrice(double itemPrice) {
            this.itemPrice = itemPrice;
        }

        public void setTailMoneyPayEndTime(long tailMoneyPayEndTime) {
            this.tailMoneyPayEndTime = tailMoneyPayEndTime;
        }

        public void setTailMoneyPayStartTime(long tailMoneyPayStartTime) {
            this.tailMoneyPayStartTime = tailMoneyPayStartTime;
        }

        /**
         * Keeps the caller's list reference rather than copying it.
         */
        public void setTagList(List<String> tagList) {
            this.tagList = tagList;
        }

        /**
         * No range check, so a negative stock is stored as given.
         */
        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setSpecialImgUrl(String specialImgUrl) {
            this.specialImgUrl = specialImgUrl;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public void setShareSubTitle(String shareSubTitle) {
            this.shareSubTitle = shareSubTitle;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }

        public void setShareImgUrl(String shareImgUrl) {
            this.shareImgUrl = shareImgUrl;
        }

        public void setSaleCopywriter(String saleCopywriter) {
            this.saleCopywriter = saleCopywriter;
        }

        public void setRoomType(int roomType) {
            this.roomType = roomType;
        }

        public void setReduceTime(long reduceTime) {
            this.reduceTime = reduceTime;
        }

        public void setPlanActivityId(int planActivityId) {
            this.planActivityId = planActivityId;
        }

        public void setMinCommission(double minCommission) {
            this.minCommission = minCommission;
        }

        public void setMarketingMode(int marketingMode) {
            this.marketingMode = marketingMode;
        }

        public void setLimitActivityId(int limitActivityId) {
            this.limitActivityId = limitActivityId;
        }

        /**
         * Any int is stored; only the 0 and 1 codes at the field are described.
         */
        public void setItemStatus(int itemStatus) {
            this.itemStatus = itemStatus;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public void setInnerImgUrl(String innerImgUrl) {
            this.innerImgUrl = innerImgUrl;
        }

        public void setDepositPrice(double depositPrice) {
            this.depositPrice = depositPrice;
        }

        public void setDepositPayStartTime(long depositPayStartTime) {
            this.depositPayStartTime = depositPayStartTime;
        }

        public void setDepositPayEndTime(long depositPayEndTime) {
            this.depositPayEndTime = depositPayEndTime;
        }

        public void setCountDownStatus(int countDownStatus) {
            this.countDownStatus = countDownStatus;
        }

        public void setActivityStartTime(String activityStartTime) {
            this.activityStartTime = activityStartTime;
        }

        public void setActivityReleaseTime(long activityReleaseTime) {
            this.activityReleaseTime = activityReleaseTime;
        }

        public void setActivityEndTime(String activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public void setBrandImgUrl(String brandImgUrl) {
            this.brandImgUrl = brandImgUrl;
        }

        /**
         * Fields declared after the methods belong to RoomBo like those above, and moving them
         * changes nothing.
         */
        public int itemStatus;//是否上下架(0上架，1下架)，isShow不为1的话，不显示产品信息
        /**
         * Null until set; the sample values in the note are free text and are not parsed here.
         */
        public List<String> tagList;// 标签列表 如 数量有限 2-20点
        public double itemPrice;//销售价格
        /**
         * userCount and userHeadList have no accessors, and nothing here keeps the count equal to
         * the list size.
         */
        public int userCount;
        public List<String> userHeadList;
    }

}
