/*
 * Models an award task detail response as a chain of nested holders. The outer object's data gives
 * a DataBean with an isOpen flag and one AwardTaskVo, which carries task identity, times, a sales
 * range and display texts plus an AwardTaskRankAxisVo. That axis holds summary values and the
 * rankList of RankList tiers. Every accessor returns or stores its field directly, with no copying
 * or validation. Only RankList adds behavior: it defines equality over a tier's target, award and
 * hidden flag, so two tiers with the same values compare equal in collections.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;
import java.util.Objects;

public class ExplosiveMoneyDetails extends BaseYJBo {



    /**
     * Private but fully exposed by getData and setData; null until it is set.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Reached through getData; its two fields are public and also have accessors.
     */
    public static class DataBean {

        /**
         * Public and also wrapped by accessors, so direct field writes and setAwardTaskVo reach
         * the same value.
         */
        public AwardTaskVo awardTaskVo;
        /**
         * Primitive int, so it reads 0 when never set.
         */
        public int isOpen;

        public AwardTaskVo getAwardTaskVo() {
            return awardTaskVo;
        }

        public void setAwardTaskVo(AwardTaskVo awardTaskVo) {
            this.awardTaskVo = awardTaskVo;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }
    }





    /**
     * All fields are private and reached only through the bean getters and setters below, which
     * store and return values unchanged.
     */
    public static class AwardTaskVo {

        private String awardText;
        private int awardType;
        private String awardedText;
        private String downgradeTextLower;
        private String downgradeTextUpper;
        private double endSales;
        private long endTime;
        private int identCount;
        private int isDown;
        private int orgType;
        private String rewardedText;
        private double sales;
        private double startSales;
        private long startTime;
        private int taskId;
        private String taskIntro;
        private String taskName;
        private int taskStatus;
        private int taskType;
        /**
         * Null unless set through setAwardTaskRankAxisVo or filled during deserialization, so
         * callers must check it before reading tiers.
         */
        private AwardTaskRankAxisVo awardTaskRankAxisVo;

        public String getAwardText() {
            return awardText;
        }

        public void setAwardText(String awardText) {
            this.awardText = awardText;
        }

        public int getAwardType() {
            return awardType;
        }

        public void setAwardType(int awardType) {
            this.awardType = awardType;
        }

        public String getAwardedText() {
            return awardedText;
        }

        public void setAwardedText(String awardedText) {
            this.awardedText = awardedText;
        }

        public String getDowngradeTextLower() {
            return downgradeTextLower;
        }

        public void setDowngradeTextLower(String downgradeTextLower) {
            this.downgradeTextLower = downgradeTextLower;
        }

        public String getDowngradeTextUpper() {
            return downgradeTextUpper;
        }

        public void setDowngradeTextUpper(String downgradeTextUpper) {
            this.downgradeTextUpper = downgradeTextUpper;
        }

        public double getEndSales() {
            return endSales;
        }

        public void setEndSales(double endSales) {
            this.endSales = endSales;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getIdentCount() {
            return identCount;
        }

        public void setIdentCount(int identCount) {
            this.identCount = identCount;
        }

        public int getIsDown() {
            return isDown;
        }

        public void setIsDown(int isDown) {
            this.isDown = isDown;
        }

        public int getOrgType() {
            return orgType;
        }

        public void setOrgType(int orgType) {
            this.orgType = orgType;
        }

        public String getRewardedText() {
            return rewardedText;
        }

        public void setRewardedText(String rewardedText) {
            this.rewardedText = rewardedText;
        }

        public double getSales() {
            return sales;
        }

        public void setSales(double sales) {
            this.sales = sales;
        }

        public double getStartSales() {
            return startSales;
        }

        public void setStartSales(double startSales) {
            this.startSales = startSales;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public String getTaskIntro() {
            return taskIntro;
        }

        public void setTaskIntro(String taskIntro) {
            this.taskIntro = taskIntro;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
        }

        public int getTaskType() {
            return taskType;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        public AwardTaskRankAxisVo getAwardTaskRankAxisVo() {
            return awardTaskRankAxisVo;
        }

        public void setAwardTaskRankAxisVo(AwardTaskRankAxisVo awardTaskRankAxisVo) {
            this.awardTaskRankAxisVo = awardTaskRankAxisVo;
        }


    }

    /**
     * Holds the tier axis for an award task: summary targets and messages plus the list of tiers.
     */
    public static class AwardTaskRankAxisVo {

        private String bottomMessage;
        private String salesReachText;
        /**
         * taskAward and taskTarget here are the axis summary; each RankList tier carries its own
         * pair with the same names.
         */
        private double taskAward;
        private double taskTarget;
        private String topMessage;
        private double topTask;
        private int topType;
        /**
         * Primitive int that reads 0 when absent.
         */
        private int totalAmount;
        private List<RankList> rankList;

        public String getBottomMessage() {
            return bottomMessage;
        }

        public void setBottomMessage(String bottomMessage) {
            this.bottomMessage = bottomMessage;
        }

        public String getSalesReachText() {
            return salesReachText;
        }

        public void setSalesReachText(String salesReachText) {
            this.salesReachText = salesReachText;
        }

        public double getTaskAward() {
            return taskAward;
        }

        public void setTaskAward(double taskAward) {
            this.taskAward = taskAward;
        }

        public double getTaskTarget() {
            return taskTarget;
        }

        public void setTaskTarget(double taskTarget) {
            this.taskTarget = taskTarget;
        }

        public String getTopMessage() {
            return topMessage;
        }

        public void setTopMessage(String topMessage) {
            this.topMessage = topMessage;
        }

        public double getTopTask() {
            return topTask;
        }

        public void setTopTask(double topTask) {
            this.topTask = topTask;
        }

        public int getTopType() {
            return topType;
        }

        public void setTopType(int topType) {
            this.topType = topType;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it show up in this object;
         * null when never set.
         */
        public List<RankList> getRankList() {
            return rankList;
        }

        /**
         * Stores the caller's list reference without copying it.
         */
        public void setRankList(List<RankList> rankList) {
            this.rankList = rankList;
        }



    }

    /**
     * One tier of the axis; its equals and hashCode use taskTarget, taskAward and the hidden flag,
     * but never rankLevel.
     */
    public static class RankList {

        private double taskAward;
        private double taskTarget;
        private int rankLevel;
        /**
         * Starts false; it is compared in equals and hashed in hashCode.
         */
        private boolean isHiddle;

        @Override
        public boolean equals(Object o) {
            // The same reference returns true before any field is read.
            if (this == o) return true;
            // instanceof also rejects null and accepts subclasses of RankList.
            if (!(o instanceof RankList)) return false;
            RankList rankList = (RankList) o;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
            // Example: {target 100, award 5, hidden false, level 1} equals {target 100, award 5,
            // hidden false, level 2}, so a HashSet keeps only one of them, and contains or indexOf
            // match either.
            return Double.compare(rankList.getTaskTarget(), getTaskTarget()) == 0 &&
                    Double.compare(rankList.getTaskAward(), getTaskAward()) == 0 &&
                    isHiddle() == rankList.isHiddle();
        }

        @Override
        public int hashCode() {
            // Hashes the same three values that equals compares, boxing the doubles, so equal
            // tiers always share a hash code; rankLevel is left out to match equals.
            return Objects.hash(getTaskTarget(), getTaskAward(), isHiddle());
        }

        public boolean isHiddle() {
            return isHiddle;
        }

        public void setHiddle(boolean hiddle) {
            isHiddle = hiddle;
        }

        public double getTaskAward() {
            return taskAward;
        }

        public void setTaskAward(double taskAward) {
            this.taskAward = taskAward;
        }

        public double getTaskTarget() {
            return taskTarget;
        }

        public void setTaskTarget(double taskTarget) {
            this.taskTarget = taskTarget;
        }

        /**
         * rankLevel plays no part in equality, so two tiers that differ only here are treated as
         * the same tier.
         */
        public int getRankLevel() {
            return rankLevel;
        }

        public void setRankLevel(int rankLevel) {
            this.rankLevel = rankLevel;
        }
    }

}
