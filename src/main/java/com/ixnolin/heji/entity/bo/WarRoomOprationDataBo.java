/*
 * Carries one war-room record as a response object: WarRoomOprationDataBo extends BaseYJBo and
 * holds a single ItemBo reached through getData and setData. ItemBo keeps each value in a public
 * field that also has a plain getter and setter, so direct field access and accessor calls read
 * and write the same storage. Today's totals and the expected-yesterday totals are strings, while
 * the per-channel profit and reward values are doubles. Both classes implement Serializable, and
 * ItemBo, being an inner class, is tied to an enclosing outer instance.
 */
package com.ixnolin.heji.entity.bo;

import java.io.Serializable;
import java.util.List;

public class WarRoomOprationDataBo extends BaseYJBo implements Serializable {
    /**
     * Null on a new instance until setData runs; getData hands back this same reference, so edits
     * made through the returned ItemBo change this object's data.
     */
    private ItemBo data;

    public ItemBo getData() {

        return data;
    }

    public void setData(ItemBo data) {
        this.data = data;
    }

    /**
     * Non-static inner class: each instance holds an implicit reference to a
     * WarRoomOprationDataBo, so it is created as outer.new ItemBo(), and Java serialization writes
     * that enclosing object along with it.
     */
    public class ItemBo implements Serializable {
        public String roomId;
        //群主id
        public String userId;
        //0标准群 1培训群
        public int roomType;
        /**
         * Kept as a raw long; this class does no conversion or check on it.
         */
        public long businessModifyTime;
        //是否参与活动0：没有，1：是
        public int joinStatus;
        //0全部 2货盘5权益
        public int marketingMode;
        /**
         * Null until set; getStatDayList and setStatDayList pass the list reference without
         * copying, so adding to the list returned by the getter alters the one stored here.
         */
        public List<String> statDayList;
        //今日统计，0.00:还没开始 其他金额
        public String countItem;
        //今日统计， 0.00:还没开始 其他金额
        public String countPrice;
        //今日统计， 0.00:还没开始 其他金额
        public String countProfit;
        //规则列表
        public List<String> saleRuleList;
        //活动阶段
        public int itemStatus;
        //        预计昨日成交量
        public String expectCountItem;
        //        预计昨日成交额
        public String expectCountPrice;
        //        预计昨日利润
        public String expectCountProfit;
        //        预计奖励
        public double expectReward;
        //        奖励
        public double reward;
        //    标准群普通销售利润
        public double normalProfit;
        //    标准群预购销售利润
        public double mustbuyProfit;
        //    标准群平台活动利润
        public double activityProfit;
        //    标准群塞单利润
        public double tetuiProfit;
        //    预计内容
// 标准群普通销售利润
        public double expectNormalProfit;
        //    标准群预购销售利润
        public double expectMustbuyProfit;
        //    标准群平台活动利润
        public double expectActivityProfit;
        //    标准群塞单利润
        public double expectTetuiProfit;


        public long getBusinessModifyTime() {
            return businessModifyTime;
        }

        /**
         * Count and amount values come back as the stored strings with no parsing, so "0.00" and
         * "0" are different values to equals even though both read as zero.
         */
        public String getCountItem() {
            return countItem;
        }

        public String getCountPrice() {
            return countPrice;
        }

        public String getCountProfit() {
            return countProfit;
        }

        public String getExpectCountItem() {
            return expectCountItem;
        }

        public String getExpectCountPrice() {
            return expectCountPrice;
        }

        public String getExpectCountProfit() {
            return expectCountProfit;
        }

        public double getExpectMustbuyProfit() {
            return expectMustbuyProfit;
        }

        public double getExpectNormalProfit() {
            return expectNormalProfit;
        }

        /**
         * Reward and profit values are binary doubles, so a decimal such as 0.1 is held only
         * approximately; adding 0.1 and 0.2 gives 0.30000000000000004.
         */
        public double getExpectReward() {
            return expectReward;
        }

        public double getExpectTetuiProfit() {
            return expectTetuiProfit;
        }

        public int getItemStatus() {
            return itemStatus;
        }

        public int getJoinStatus() {
            return joinStatus;
        }

        public int getMarketingMode() {
            return marketingMode;
        }

        public double getMustbuyProfit() {
            return mustbuyProfit;
        }

        public double getNormalProfit() {
            return normalProfit;
        }

        public double getReward() {
            return reward;
        }

        public String getRoomId() {
            return roomId;
        }

        public int getRoomType() {
            return roomType;
        }

        public List<String> getSaleRuleList() {
            return saleRuleList;
        }

        public List<String> getStatDayList() {
            return statDayList;
        }

        public double getTetuiProfit() {
            return tetuiProfit;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Each setter stores its argument as given, with no range or null check, so a call such as
         * setItemStatus(-1) or setCountItem(null) is kept unchanged.
         */
        public void setBusinessModifyTime(long businessModifyTime) {
            this.businessModifyTime = businessModifyTime;
        }

        public void setCountItem(String countItem) {
            this.countItem = countItem;
        }

        public void setCountPrice(String countPrice) {
            this.countPrice = countPrice;
        }

        public void setCountProfit(String countProfit) {
            this.countProfit = countProfit;
        }

        public void setExpectCountItem(String expectCountItem) {
            this.expectCountItem = expectCountItem;
        }

        public void setExpectCountPrice(String expectCountPrice) {
            this.expectCountPrice = expectCountPrice;
        }

        public void setExpectCountProfit(String expectCountProfit) {
            this.expectCountProfit = expectCountProfit;
        }

        public void setExpectMustbuyProfit(double expectMustbuyProfit) {
            this.expectMustbuyProfit = expectMustbuyProfit;
        }

        public void setExpectNormalProfit(double expectNormalProfit) {
            this.expectNormalProfit = expectNormalProfit;
        }

        public void setExpectReward(double expectReward) {
            this.expectReward = expectReward;
        }

        public void setExpectTetuiProfit(double expectTetuiProfit) {
            this.expectTetuiProfit = expectTetuiProfit;
        }

        public void setItemStatus(int itemStatus) {
            this.itemStatus = itemStatus;
        }

        public void setJoinStatus(int joinStatus) {
            this.joinStatus = joinStatus;
        }

        public void setMarketingMode(int marketingMode) {
            this.marketingMode = marketingMode;
        }

        public void setMustbuyProfit(double mustbuyProfit) {
            this.mustbuyProfit = mustbuyProfit;
        }

        public void setNormalProfit(double normalProfit) {
            this.normalProfit = normalProfit;
        }

        public void setReward(double reward) {
            this.reward = reward;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setRoomType(int roomType) {
            this.roomType = roomType;
        }

        /**
         * Stores the caller's list itself, so later changes the caller makes to that list show
         * through getSaleRuleList.
         */
        public void setSaleRuleList(List<String> saleRuleList) {
            this.saleRuleList = saleRuleList;
        }

        public void setStatDayList(List<String> statDayList) {
            this.statDayList = statDayList;
        }

        public void setTetuiProfit(double tetuiProfit) {
            this.tetuiProfit = tetuiProfit;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
