/*
 * Holds a variable list of cockpit entries, each a ListBean told apart by its type code. Public
 * fields carry the plan bonus, its description and flag, a join flag and the highest star level.
 * Each package-private field has a getter and setter; these cover the type, the VIP and gift bag
 * counts, the new-boss and tutor texts, links and flags, last month's bonus and two profit
 * amounts. Equality and hash use only type, so entries with the same type count as duplicates in
 * sets, maps, contains and indexOf.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class TeamCockpitBo extends BaseYJBo {


    /**
     * data : [{"wordflag":"1","moneyTidePlanDescribe":"涨价到20，送500","describe":"升级前10","statusType":"4","type":"11","url":"","highestStarLevel":"3","moneyTidePlanBouns":"4.55","moneyTidePlanFlag":"0","joinFlag":"2"},{"describe":"升级前10","statusType":"4","type":"5","url":"","monthDouble":"100000000","dayDouble":"50000"},{"describe":"升级前10","statusType":"4","type":"6","url":"","monthDouble":"100000000","dayDouble":"50000"}]
     * success : true
     * code : 200
     * 这里的list是不定的，适配逻辑当type的结果是6，添加
     * "globalShareTutorDay": 0,
     "globalShareTutorMonth": 0,
     "globalShareTutorMoneyMonth": 0,
     "globalShareTutorMoneyDay": 0
     */

    private List<ListBean> data;

    /**
     * Returns the data field under the name list; it is null until setList runs.
     */
    public List<ListBean> getList() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getList.
     */
    public void setList(List<ListBean> data) {
        this.data = data;
    }

    public static class ListBean {/**
         * wordflag : 1
         * moneyTidePlanDescribe : 涨价到20，送500
         * describe : 升级前10
         * statusType : 4
         * type : 11
         * url :
         * highestStarLevel : 3
         * moneyTidePlanBouns : 4.55
         * moneyTidePlanFlag : 0
         * joinFlag : 2
         */


        public double moneyTidePlanBouns;
        public String moneyTidePlanDescribe;
        public int moneyTidePlanFlag;//	流量计划标志 0：显示背景图片，但是报名按钮为灰色不可点  1.显示报名按钮 2.不显示
        public int joinFlag;
        public int highestStarLevel;

        /**
         * Type alone decides equals and hashCode. Changing it while a bean is held in a HashSet,
         * or used as a HashMap key, leaves the bean in the wrong bucket.
         */
        int type;   //初始

        /**
         * Package-private like the fields below, so code outside this package reaches them only
         * through the getters and setters.
         */
        int allVipCount;     //标准badge
        int todayVipCount;

        int giftBagCount;
        int todayGiftBagCount;
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }


        String newbossDescribe;
        String newbossUrl;
        int newbossUrlFlag;

        /**
         * An int, so fractional amounts cannot be held, unlike the double profit fields below.
         */
        int actualBonus;      //上月实得,

        public String getNewbossDescribe() {
            return newbossDescribe;
        }

        public void setNewbossDescribe(String newbossDescribe) {
            this.newbossDescribe = newbossDescribe;
        }

        int tutorCount;//  tutorCount : 新老板导师数
        String tutorDescribe;//  tutorDescribe : 新老板导师描述
        String tutorUrl;//  tutorUrl : 新老板导师连接
        int tutorUrlFlag;//  tutorUrlFlag : 新老板导师是否显示
        double tetuiProfit;//	净利润绑卡（累计）B4 特推利润-平台奖励-提现
        double todayTeTuiProfit;//	净利润绑卡（今天）B5
        public int getActualBonus() {
            return actualBonus;
        }

        public void setActualBonus(int actualBonus) {
            this.actualBonus = actualBonus;
        }
        public int getTutorCount() {
            return tutorCount;
        }

        public void setTutorCount(int tutorCount) {
            this.tutorCount = tutorCount;
        }

        public String getTutorDescribe() {
            return tutorDescribe;
        }

        public void setTutorDescribe(String tutorDescribe) {
            this.tutorDescribe = tutorDescribe;
        }

        public String getNewbossUrl() {
            return newbossUrl;
        }

        public void setNewbossUrl(String newbossUrl) {
            this.newbossUrl = newbossUrl;
        }

        public String getTutorUrl() {
            return tutorUrl;
        }

        public void setTutorUrl(String tutorUrl) {
            this.tutorUrl = tutorUrl;
        }

        public int getNewbossUrlFlag() {
            return newbossUrlFlag;
        }

        public void setNewbossUrlFlag(int newbossUrlFlag) {
            this.newbossUrlFlag = newbossUrlFlag;
        }


        public int getTutorUrlFlag() {
            return tutorUrlFlag;
        }

        public void setTutorUrlFlag(int tutorUrlFlag) {
            this.tutorUrlFlag = tutorUrlFlag;
        }
        public double getTetuiProfit() {
            return tetuiProfit;
        }

        public void setTetuiProfit(double tetuiProfit) {
            this.tetuiProfit = tetuiProfit;
        }

        public double getTodayTeTuiProfit() {
            return todayTeTuiProfit;
        }

        public void setTodayTeTuiProfit(double todayTeTuiProfit) {
            this.todayTeTuiProfit = todayTeTuiProfit;
        }

        public int getAllVipCount() {
            return allVipCount;
        }

        public void setAllVipCount(int allVipCount) {
            this.allVipCount = allVipCount;
        }

        public int getTodayVipCount() {
            return todayVipCount;
        }

        public void setTodayVipCount(int todayVipCount) {
            this.todayVipCount = todayVipCount;
        }

        public int getGiftBagCount() {
            return giftBagCount;
        }

        public void setGiftBagCount(int giftBagCount) {
            this.giftBagCount = giftBagCount;
        }

        public int getTodayGiftBagCount() {
            return todayGiftBagCount;
        }

        public void setTodayGiftBagCount(int todayGiftBagCount) {
            this.todayGiftBagCount = todayGiftBagCount;
        }

        /**
         * Uses getClass rather than instanceof, so a subclass instance never equals a plain
         * ListBean even when the type matches.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // A null or an object of any other class returns false before the cast, so the cast
            // cannot fail.
            if (o == null || getClass() != o.getClass()) return false;

            ListBean listBean = (ListBean) o;

            // Example: two beans with type 11 but different counts or texts compare equal.
            return type == listBean.type;
        }

        @Override
        public int hashCode() {
            // Returning type itself keeps hashCode consistent with equals; for example, two beans
            // of type 5 both hash to 5.
            return type;
        }
    }


}
