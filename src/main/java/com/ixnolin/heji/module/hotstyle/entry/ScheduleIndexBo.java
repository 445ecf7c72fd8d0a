/*
 * Models one schedule entry with item, room, timing, status and reward fields, all private behind
 * getters and setters that store and return values unchanged. The class implements Serializable,
 * so every field type it holds must also be serializable; the nested Reward implements it too,
 * which lets an entry be serialized together with its reward list. Lists are stored by reference,
 * so if a caller changes a list it passed in or got back, this entry changes too.
 */
package com.ixnolin.heji.module.hotstyle.entry;

import java.io.Serializable;
import java.util.List;

public class ScheduleIndexBo implements Serializable {
    private long startTime;
    private long endTime;
    private int id;
    private int choseTag;
    private String indexImgUrl;
    //阶段状态 （0 进行中 -1 进行中未设置 1 已开始 -2 已开始未设置 2 已结束）
    private String mBusinessState;
    //底纹图片
    private String backImgUrl;
    //单品name
    private String itemText;
    //单品价格
    private double itemPrice;
    //单品id
    private int itemId;
    //是否加入负利区
    private int isShowReward;
    //预计最低佣金
    private double minCommission;
    //公告列表
    private List<String> msgList;
    //参与人数
    private int partakeNum;
    private String roomName;
    private int roomId;
    private List<String> itemUrlList;
    private String saleCopywriter;
    private int roomType;
    private List<String> tagList;
    // 是否任务商品
    private int awardTask;
    private int isLocation;
    //商品如果为绿色 则不跳转
    private int isGreen;
    private int activityStatus;
    // 时间显示类型 0 不显示时间 1 正常显示
    private int timeShowType=1;
    //返奖励
    private List<Reward> rewardList;

    public int getActivityStatus() {
        return activityStatus;
    }

    public int getAwardTask() {
        return awardTask;
    }

    public String getBackImgUrl() {
        return backImgUrl;
    }

    /**
     * This reads mBusinessState, but the accessor name drops the m prefix, so bean introspection
     * sees the property as businessState.
     */
    public String getBusinessState() {
        return mBusinessState;
    }

    public int getChoseTag() {
        return choseTag;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getIndexImgUrl() {
        return indexImgUrl;
    }

    public int getIsGreen() {
        return isGreen;
    }

    public int getIsLocation() {
        return isLocation;
    }

    public int getIsShowReward() {
        return isShowReward;
    }

    public int getItemId() {
        return itemId;
    }

    /**
     * itemPrice and minCommission are doubles, so sums can show binary rounding; for example, 0.1
     * + 0.2 gives 0.30000000000000004.
     */
    public double getItemPrice() {
        return itemPrice;
    }

    public String getItemText() {
        return itemText;
    }

    /**
     * Returns the stored list itself, or null if it was never set; no empty-list default is
     * applied.
     */
    public List<String> getItemUrlList() {
        return itemUrlList;
    }

    public double getMinCommission() {
        return minCommission;
    }

    public List<String> getMsgList() {
        return msgList;
    }

    public int getPartakeNum() {
        return partakeNum;
    }

    /**
     * Returns null for an entry whose reward list was never set, so check for null before
     * iterating.
     */
    public List<Reward> getRewardList() {
        return rewardList;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getSaleCopywriter() {
        return saleCopywriter;
    }

    public long getStartTime() {
        return startTime;
    }

    public List<String> getTagList() {
        return tagList;
    }

    /**
     * Returns 1 for a fresh entry because of the field initializer, not 0.
     */
    public int getTimeShowType() {
        return timeShowType;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setAwardTask(int awardTask) {
        this.awardTask = awardTask;
    }

    public void setBackImgUrl(String backImgUrl) {
        this.backImgUrl = backImgUrl;
    }

    /**
     * Accepts any string, including null or values outside the listed states; no validation is
     * done.
     */
    public void setBusinessState(String mBusinessState) {
        this.mBusinessState = mBusinessState;
    }

    public void setChoseTag(int choseTag) {
        this.choseTag = choseTag;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndexImgUrl(String indexImgUrl) {
        this.indexImgUrl = indexImgUrl;
    }

    public void setIsGreen(int isGreen) {
        this.isGreen = isGreen;
    }

    public void setIsLocation(int isLocation) {
        this.isLocation = isLocation;
    }

    public void setIsShowReward(int isShowReward) {
        this.isShowReward = isShowReward;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public void setItemUrlList(List<String> itemUrlList) {
        this.itemUrlList = itemUrlList;
    }

    public void setMinCommission(double minCommission) {
        this.minCommission = minCommission;
    }

    public void setMsgList(List<String> msgList) {
        this.msgList = msgList;
    }

    public void setPartakeNum(int partakeNum) {
        this.partakeNum = partakeNum;
    }

    public void setRewardList(List<Reward> rewardList) {
        this.rewardList = rewardList;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setSaleCopywriter(String saleCopywriter) {
        this.saleCopywriter = saleCopywriter;
    }

    /**
     * Start and end times are set independently, and nothing checks that startTime is not after
     * endTime.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    /**
     * Accepts any int, although the field comment documents only 0 and 1.
     */
    public void setTimeShowType(int timeShowType) {
        this.timeShowType = timeShowType;
    }

    /**
     * Reward is Serializable so it can be serialized inside a ScheduleIndexBo. Its fields are
     * public and also have accessors, and both routes reach the same values.
     */
    public static class Reward implements Serializable {

        /**
         * The no-argument constructor leaves taskId at 0 and both texts null.
         */
        public Reward() {

        }

        /**
         * Sets only taskId, leaving sellText and rewardText null.
         */
        public Reward(int taskId) {
            this.taskId = taskId;

        }

        public int taskId;
        public String sellText;
        public String rewardText;

        public String getRewardText() {
            return rewardText;
        }

        public String getSellText() {
            return sellText;
        }

        public int getTaskId() {
            return taskId;
        }

        public void setRewardText(String rewardText) {
            this.rewardText = rewardText;
        }

        public void setSellText(String sellText) {
            this.sellText = sellText;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }
    }
}
