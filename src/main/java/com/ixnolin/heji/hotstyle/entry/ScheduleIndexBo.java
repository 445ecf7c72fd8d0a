/*
 * Serializable model for one live-room schedule entry: room ids and type, names and texts, start
 * and end times, image URLs, a reward list, status codes, commission and price. Every field is
 * private, with a getter and setter that read or assign it directly with no checks or copies, so
 * lists are shared with whoever set them. The nested Reward carries reward text, sell text and a
 * task id, and is serializable so that a whole entry can be written out.
 */
package com.ixnolin.heji.hotstyle.entry;

import java.io.Serializable;
import java.util.List;

public class ScheduleIndexBo implements Serializable {

    private int id;
    private int roomId;
    private int roomType;//直播间类型(1常规直播间  2选品直播间)
    private String roomName;
    private String itemText;//例如宝贝口红 item_info
    /**
     * Stored as long values with no unit fixed by this class; the setters accept any value,
     * including an end before the start.
     */
    private long startTime;
    private long endTime;
    private int partakeNum;
    /**
     * List fields stay null until set, and their getters then return null rather than an empty
     * list.
     */
    private List<String> tagList;
    private List<String> itemUrlList;//商品图片url
    private String indexImgUrl;//精选封面    indexImg成功
    private String backImgUrl;//后台直播间图片  backImg
    private String saleCopywriter;//合作理由文案
    private int isShowReward;//是否显示奖品    0是不显示，1是显示
    private List<Reward> rewardList;
    private int awardTask;//是否有带货任务 0没有，1有
    private int choseTag;//精选热门标签，0不显示，1精选，2热门
    private int activityStatus;//合作状态，0非合作，1精选合作，2热门合作，3正常合作还
    private List<String> msgList;//粉丝互动消息列表
    private int isGreen;//活动是否有绿色通道 0:没有绿色通道， 1：有绿色通道
    /**
     * Defaults to 1, so an instance whose setter is never called uses the plain time range format.
     */
    private int timeShowType = 1; //活动时间显示类型 1：00:00-00:00，2：明天 00:00-00:00
    private int isLocation;//是否是我的直播间(1:是，0:否)
    private double minCommission;//佣金 min_commission
    private double itemPrice;//商品价格

    /**
     * The accessors are getBusinessState and setBusinessState, so bean-style tools see a property
     * named businessState, while field-based tools see mBusinessState.
     */
    private String mBusinessState;//新流程中直播间状态

    public int getIsShowReward() {
        return isShowReward;
    }

    public void setIsShowReward(int isShowReward) {
        this.isShowReward = isShowReward;
    }

    public String getBusinessState() {
        return mBusinessState;
    }

    public void setBusinessState(String mBusinessState) {
        this.mBusinessState = mBusinessState;
    }

    public List<Reward> getRewardList() {
        return rewardList;
    }

    /**
     * Keeps the caller's list object, so later changes to it show through getRewardList.
     */
    public void setRewardList(List<Reward> rewardList) {
        this.rewardList = rewardList;
    }

    public int getAwardTask() {
        return awardTask;
    }

    public void setAwardTask(int awardTask) {
        this.awardTask = awardTask;
    }

    public String getSaleCopywriter() {
        return saleCopywriter;
    }

    public void setSaleCopywriter(String saleCopywriter) {
        this.saleCopywriter = saleCopywriter;
    }



    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    /**
     * Declared after its accessors, which has no effect on how it is accessed.
     */
    private int itemId;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getPartakeNum() {
        return partakeNum;
    }

    public void setPartakeNum(int partakeNum) {
        this.partakeNum = partakeNum;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }




    public String getIndexImgUrl() {
        return indexImgUrl;
    }

    public void setIndexImgUrl(String indexImgUrl) {
        this.indexImgUrl = indexImgUrl;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public List<String> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<String> msgList) {
        this.msgList = msgList;
    }

    public int getIsGreen() {
        return isGreen;
    }

    public void setIsGreen(int isGreen) {
        this.isGreen = isGreen;
    }

    public int getIsLocation() {
        return isLocation;
    }

    public void setIsLocation(int isLocation) {
        this.isLocation = isLocation;
    }

    public double getMinCommission() {
        return minCommission;
    }

    public void setMinCommission(double minCommission) {
        this.minCommission = minCommission;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public int getTimeShowType() {
        return timeShowType;
    }

    public void setTimeShowType(int timeShowType) {
        // Any int is stored; only 1 and 2 have a meaning in the field comment.
        this.timeShowType = timeShowType;
    }

    public int getChoseTag() {
        return choseTag;
    }

    public void setChoseTag(int choseTag) {
        this.choseTag = choseTag;
    }

    public List<String> getItemUrlList() {
        return itemUrlList;
    }

    public void setItemUrlList(List<String> itemUrlList) {
        this.itemUrlList = itemUrlList;
    }

    public String getBackImgUrl() {
        return backImgUrl;
    }

    public void setBackImgUrl(String backImgUrl) {
        this.backImgUrl = backImgUrl;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    /**
     * Serializable as well, because writing a ScheduleIndexBo with a non-empty rewardList writes
     * each Reward, which would otherwise throw NotSerializableException.
     */
    public static class Reward implements Serializable{

        /**
         * Fields are package-private, so classes in this package can reach them without the
         * accessors.
         */
        String rewardText;
        String sellText;
        int taskId;

        /**
         * Explicit no-arg constructor, needed because declaring Reward(int) stops Java from
         * supplying a default one.
         */
        public Reward() {
        }

        /**
         * Sets only taskId, and both texts stay null.
         */
        public Reward(int taskId) {
            this.taskId = taskId;
        }

        public String getSellText() {
            return sellText;
        }

        public void setSellText(String sellText) {
            this.sellText = sellText;
        }

        public String getRewardText() {
            return rewardText;
        }

        public void setRewardText(String rewardText) {
            this.rewardText = rewardText;
        }

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }
    }
}
