/*
 * Describes a push message: a type, a business id, a title, content, a numeric time and a nested
 * Bodys object with order, refund, activity, item, class and live-room details. Both classes
 * implement Serializable, so a message and its body serialize together. Setters cover only part of
 * the fields: msgType and body on the outer class, and several Bodys fields, have getters only, so
 * they are filled by writing the fields directly. The outer toString embeds Bodys.toString, which
 * prints only a subset of the body's fields.
 */
package com.ixnolin.heji.entity.bo;

import java.io.Serializable;

public class HJPushMsgBo implements Serializable
{


    /**
     * A fixed version id keeps serialized instances readable while the class stays compatible.
     * Changing it makes previously serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -1037171242865228654L;

    private String msgType;
    private String bizId;
    private String title;
    private String content;
    /**
     * Kept as a long number; it reads 0 when never set.
     */
    private long msgTime;
    /**
     * There is no setter, so this stays null unless the field is written directly, and getBody can
     * return null.
     */
    private Bodys body;



    public String getBizId()
    {
        return bizId;
    }
    public Bodys getBody() {
        return body;
    }

    public String getContent()
    {
        return content;
    }

    public long getMsgTime()
    {
        return msgTime;
    }

    public String getMsgType()
    {
        return msgType;
    }

    public String getTitle()
    {
        return title;
    }

    public void setBizId(String bizId)
    {
        this.bizId = bizId;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setMsgTime(long msgTime)
    {
        this.msgTime = msgTime;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * Static and Serializable. Most fields are private with getters. itemId, activityStatus,
     * roomId and roomName are public and also have accessors, so they can be changed either way.
     */
    public static class Bodys implements Serializable {

        /**
         * An int here, while the outer message's bizId is a String. The two are separate values,
         * and getBizId on each class returns its own.
         */
        private int bizId;

        //退款id
        private int returnId;
        private String orderId;

        private String startTime;
        private String endTime;
        private int messageId;
        private int openType;


        private String openValue;
        //限时活动id，带到活动列表进行配置的id
        private int limitActivityId;
        private String itemName;
        private String messageJump;


        //商品id
        public int itemId;

        //1:未开播、2:预告、3:直播、4:回放
        public int activityStatus;

        private String classIntroduction;
        private String classTitle;
        private String coverImage;
        public int roomId;
        public String roomName;

        //直播地址
        private String liveAddress;
        //是否预约直播，1是取消预约，2是预约提醒
        private int isShare;
        //1:传入房间号，2:传入直播地址，3:传入直播回放拿到回放的videoUrl
        private int style;

        /**
         * Prints message id, open type and value, activity id, start and end times, item name, biz
         * id, return id and order id. It leaves out the jump, item id, status, class, cover, room,
         * live address, isShare and style fields.
         */
        @Override
        public String toString() {
            return "Bodys{" +
                    "messageId=" + messageId +
                    ", openType=" + openType +
                    ", openValue='" + openValue + '\'' +
                    ", limitActivityId=" + limitActivityId +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", itemName='" + itemName + '\'' +
                    ", bizId=" + bizId +
                    ", returnId=" + returnId +
                    ", orderId='" + orderId + '\'' +
                    '}';
        }

        public String getMessageJump() {
            return messageJump;
        }

        public void setMessageJump(String messageJump) {
            this.messageJump = messageJump;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getBizId() { return bizId; }

        public int getReturnId() { return returnId; }


        public String getEndTime()
        {
            return endTime;
        }


        public int getMessageId()
        {
            return messageId;
        }

        public int getOpenType()
        {
            return openType;
        }

        public String getOpenValue()
        {
            return openValue;
        }

        public String getStartTime()
        {
            return startTime;
        }

        public String getItemName()
        {
            return itemName;
        }

        public int getLimitActivityId()
        {
            return limitActivityId;
        }

        public int getActivityStatus() {
            return activityStatus;
        }

        public void setActivityStatus(int activityStatus) {
            this.activityStatus = activityStatus;
        }

        public String getClassIntroduction() {
            return classIntroduction;
        }

        public void setClassIntroduction(String classIntroduction) {
            this.classIntroduction = classIntroduction;
        }

        public String getClassTitle() {
            return classTitle;
        }

        public void setClassTitle(String classTitle) {
            this.classTitle = classTitle;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public String getLiveAddress() {
            return liveAddress;
        }

        public void setLiveAddress(String liveAddress) {
            this.liveAddress = liveAddress;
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

        public int getIsShare() {
            return isShare;
        }

        public void setIsShare(int isShare) {
            this.isShare = isShare;
        }

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }
    }

    /**
     * Quotes bizId like the other strings and appends the body through its own toString, or the
     * text null when body is unset.
     */
    @Override public String toString() {
        return "HJPushMsgBo{" +
                "msgType='" + msgType + '\'' +
                ", bizId='" + bizId + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", msgTime=" + msgTime +
                ", body=" + body +
                '}';
    }
}
