/*
 * Carries a list of banner entries, each with an image, a jump target, a time window, audit fields
 * and status values. The outer object exposes the list only through a getter, so its content comes
 * from deserialization rather than from code here. BannerBo is a non-static inner class, so
 * creating one with new needs an existing CollegeBannerBo, and each instance keeps a reference to
 * that outer object.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class CollegeBannerBo extends BaseYJBo {

    /**
     * Null if the response lacks the key. There is no setter, so code can only read the returned
     * list or modify it, not replace it.
     */
    private List<BannerBo> classBannerList;

    public List<BannerBo> getClassBannerList() {
        return classBannerList;
    }


    /**
     * Inner rather than static nested, so every BannerBo holds a hidden reference to its enclosing
     * CollegeBannerBo.
     */
    public class BannerBo {

        private int classBannerId;
        private String advertisingImg;
        private int classType;
        /**
         * gotoType, gotoUrl, gotoId and gotoName together describe the banner's jump target; which
         * of them are filled depends on the sender, and this class reads none of them.
         */
        private int gotoType;
        private String gotoUrl;
        /**
         * startTime, endTime, createTime, modifyTime and cancelTime are raw long values; nothing
         * here converts units or checks their order.
         */
        private long startTime;
        private long endTime;
        private int createId;
        private String createName;
        private long createTime;
        private int modifyId;
        private long modifyTime;
        private long cancelTime;
        /**
         * orderNo is only stored; this class does not sort the list by it.
         */
        private int orderNo;
        private int classBannerStatus;
        private int gotoId;
        /**
         * Under field-name mapping such as Gson's default, the capitalized name is itself the JSON
         * key, so the key must be StatusValue, not statusValue.
         */
        private String StatusValue;

        private String gotoName;
        private String title;
        private int clicks;
        private int isShare;
        private String liveAddress;
        /**
         * isLock, isShare and classBannerStatus are kept as ints rather than booleans, so any
         * value besides 0 and 1 is kept as received.
         */
        private int isLock;


        public int getClassBannerId() {
            return classBannerId;
        }

        public void setClassBannerId(int classBannerId) {
            this.classBannerId = classBannerId;
        }

        public String getAdvertisingImg() {
            return advertisingImg;
        }

        public void setAdvertisingImg(String advertisingImg) {
            this.advertisingImg = advertisingImg;
        }

        public int getClassType() {
            return classType;
        }

        public void setClassType(int classType) {
            this.classType = classType;
        }

        public int getGotoType() {
            return gotoType;
        }

        public void setGotoType(int gotoType) {
            this.gotoType = gotoType;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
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

        public int getCreateId() {
            return createId;
        }

        public void setCreateId(int createId) {
            this.createId = createId;
        }

        public String getCreateName() {
            return createName;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getModifyId() {
            return modifyId;
        }

        public void setModifyId(int modifyId) {
            this.modifyId = modifyId;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public long getCancelTime() {
            return cancelTime;
        }

        public void setCancelTime(long cancelTime) {
            this.cancelTime = cancelTime;
        }

        public int getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }

        public int getClassBannerStatus() {
            return classBannerStatus;
        }

        public void setClassBannerStatus(int classBannerStatus) {
            this.classBannerStatus = classBannerStatus;
        }

        public int getGotoId() {
            return gotoId;
        }

        public void setGotoId(int gotoId) {
            this.gotoId = gotoId;
        }

        public String getGotoName() {
            return gotoName;
        }

        public void setGotoName(String gotoName) {
            this.gotoName = gotoName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getClicks() {
            return clicks;
        }

        public void setClicks(int clicks) {
            this.clicks = clicks;
        }

        public int getIsShare() {
            return isShare;
        }

        public void setIsShare(int isShare) {
            this.isShare = isShare;
        }

        public String getLiveAddress() {
            return liveAddress;
        }

        public void setLiveAddress(String liveAddress) {
            this.liveAddress = liveAddress;
        }

        public int getIsLock() {
            return isLock;
        }

        public void setIsLock(int isLock) {
            this.isLock = isLock;
        }

        public String getStatusValue() {
            return StatusValue;
        }

        /**
         * Assigns without this. because the capitalized field name differs from the lowercase
         * parameter, so the parameter does not shadow the field.
         */
        public void setStatusValue(String statusValue) {
            StatusValue = statusValue;
        }
    }
}
