/*
 * Serializable push message: the top-level fields hold type, time, business id, title, content and
 * an extra string, and the nested Bodys holds the payload's figures, award amounts and open
 * fields. PushMsgBo exposes its fields only through getters and setters, while Bodys mixes public
 * fields, read directly, with private ones behind accessors. Both classes implement Serializable
 * so instances can go through Java serialization, which needs every non-transient field, body
 * included, to be serializable as well.
 */
package com.ixnolin.heji.entity.bo;

import java.io.Serializable;

public class PushMsgBo implements Serializable {


    /**
     * Fixed stream identifier; keep it unchanged so instances serialized earlier still deserialize
     * after compatible field changes.
     */
    private static final long serialVersionUID = -1037171242865228654L;

    private String msgType;
    /**
     * Its declared type Bodys is Serializable, which lets a PushMsgBo serialize with a body
     * attached.
     */
    private Bodys body;

    private long msgTime;

    private String bizId;
    private String content;
    private String title;

    private String pushMsgBoStr;//额外携带的json

    public String getBizId() {
        return bizId;
    }

    public Bodys getBody() {
        return body;
    }

    public String getContent() {
        return content;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getPushMsgBoStr() {
        return pushMsgBoStr;
    }

    public String getTitle() {
        return title;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setBody(Bodys body) {
        this.body = body;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setPushMsgBoStr(String pushMsgBoStr) {
        this.pushMsgBoStr = pushMsgBoStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public static class Bodys implements Serializable {

        /**
         * Private, unlike the figures below, so it is read and written only through getBizId and
         * setBizId.
         */
        private int bizId;//bizType 0:消息 1:买家秀 2:战报 3：朋友圈

        public String modulus;

        public String headUrl;
        public String userName;
        public double sales;
        public String conditionSales;
        public String content;
        public int rank;
        public int orgType;


        /**
         * Award amounts are plain doubles and default to 0.0 when not set, so zero and missing
         * look the same.
         */
        public double restAward;
        public double doublingAward;
        public double usedAward;
        public double award;
        public double dailyAward;
        public double ineffectiveAward;




        /**
         * Item name and time window are plain strings; startTime and endTime are neither parsed
         * nor checked for order here.
         */
        private String itemName;
        private String endTime;
        private String startTime;


        /**
         * These four are private and reached only through the accessors below.
         */
        private int limitActivityId;
        private int openType;
        private int messageId;
        private String openValue;

        public int getBizId() {
            return bizId;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getItemName() {
            return itemName;
        }

        public int getLimitActivityId() {
            return limitActivityId;
        }

        public int getMessageId() {
            return messageId;
        }

        public int getOpenType() {
            return openType;
        }

        public String getOpenValue() {
            return openValue;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setBizId(int bizId) {
            this.bizId = bizId;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setLimitActivityId(int limitActivityId) {
            this.limitActivityId = limitActivityId;
        }

        public void setMessageId(int messageId) {
            this.messageId = messageId;
        }

        public void setOpenType(int openType) {
            this.openType = openType;
        }

        public void setOpenValue(String openValue) {
            this.openValue = openValue;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }


    }


}
