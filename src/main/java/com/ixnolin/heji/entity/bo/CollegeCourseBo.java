/*
 * Carries course lists that may arrive under either of two keys, data or classManageBoList, both
 * holding the same CourseBo type. CourseBo repeats the course fields of ClassManageBo, child
 * entries included, but as its own nested types, so the two can only be exchanged by copying field
 * by field. CourseBo and its ChildClassManageBoListBean are both non-static inner classes, so
 * creating a child with new needs a CourseBo, which in turn needs a CollegeCourseBo. Getters and
 * setters only pass values through; nothing is checked or computed.
 */
package com.ixnolin.heji.entity.bo;

import java.io.Serializable;
import java.util.List;

public class CollegeCourseBo extends BaseYJBo {

    /**
     * data and classManageBoList are read separately, so a response may fill one and leave the
     * other null; callers should check both before use.
     */
    private List<CourseBo> data;
    private List<CourseBo> classManageBoList;

    public List<CourseBo> getData() {
        return data;
    }

    public List<CourseBo> getClassManageBoList() {
        return classManageBoList;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to the CollegeCourseBo it was
     * created in.
     */
    public class CourseBo implements Serializable {

        private int classManageId;
        private String title;
        private String coverImage;
        private int classChannelId;
        private String classChannelName;
        /**
         * showWay, viewType, classType and showStyle are stored as raw ints, with no mapping to
         * named values here.
         */
        private int showWay;
        private int viewType;
        private String icon;
        private int isFloat;
        /**
         * releaseTime, nowDate, liveStartTime and liveEndTime stay as long values in whatever unit
         * the source uses.
         */
        private long releaseTime;
        private int classType;
        private int modifyId;
        private String createName;
        private int clicks;
        private String thumbnail;

        private String classIntroduction;
        private String classContent;
        private int status;
        private long nowDate;
        /**
         * Under field-name mapping this fills only from a key spelled shareStstus, the same key
         * ClassManageBo uses.
         */
        private int shareStstus;
        private int createId;
        private String shareAddress;
        private int recommendStatus;
        private int favoriteShowStatus;
        /**
         * The live fields are independent values; nothing here checks that start comes before end
         * or that an address exists when liveStatus is set.
         */
        private String liveAddress;
        private int liveStatus;
        private int browse;
        private int isShare;
        private int isPush;
        private int pushStatus;
        private long liveEndTime;
        private long liveStartTime;
        private int showStyle;

        /**
         * Null when the key is absent, so check for null before iterating.
         */
        private List<ChildClassManageBoListBean> childClassManageBoList;

        public int getClassManageId() {
            return classManageId;
        }

        public void setClassManageId(int classManageId) {
            this.classManageId = classManageId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public int getClassChannelId() {
            return classChannelId;
        }

        public void setClassChannelId(int classChannelId) {
            this.classChannelId = classChannelId;
        }

        public String getClassChannelName() {
            return classChannelName;
        }

        public void setClassChannelName(String classChannelName) {
            this.classChannelName = classChannelName;
        }

        public int getShowWay() {
            return showWay;
        }

        public void setShowWay(int showWay) {
            this.showWay = showWay;
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getIsFloat() {
            return isFloat;
        }

        public void setIsFloat(int isFloat) {
            this.isFloat = isFloat;
        }

        public long getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(long releaseTime) {
            this.releaseTime = releaseTime;
        }

        public int getClassType() {
            return classType;
        }

        public void setClassType(int classType) {
            this.classType = classType;
        }

        public int getModifyId() {
            return modifyId;
        }

        public void setModifyId(int modifyId) {
            this.modifyId = modifyId;
        }

        public String getCreateName() {
            return createName;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }

        public int getClicks() {
            return clicks;
        }

        public void setClicks(int clicks) {
            this.clicks = clicks;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getClassIntroduction() {
            return classIntroduction;
        }

        public void setClassIntroduction(String classIntroduction) {
            this.classIntroduction = classIntroduction;
        }

        public String getClassContent() {
            return classContent;
        }

        public void setClassContent(String classContent) {
            this.classContent = classContent;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getNowDate() {
            return nowDate;
        }

        public void setNowDate(long nowDate) {
            this.nowDate = nowDate;
        }

        public int getShareStstus() {
            return shareStstus;
        }

        public void setShareStstus(int shareStstus) {
            this.shareStstus = shareStstus;
        }

        public int getCreateId() {
            return createId;
        }

        public void setCreateId(int createId) {
            this.createId = createId;
        }

        public String getShareAddress() {
            return shareAddress;
        }

        public void setShareAddress(String shareAddress) {
            this.shareAddress = shareAddress;
        }

        public int getRecommendStatus() {
            return recommendStatus;
        }

        public void setRecommendStatus(int recommendStatus) {
            this.recommendStatus = recommendStatus;
        }

        public int getFavoriteShowStatus() {
            return favoriteShowStatus;
        }

        public void setFavoriteShowStatus(int favoriteShowStatus) {
            this.favoriteShowStatus = favoriteShowStatus;
        }

        public String getLiveAddress() {
            return liveAddress;
        }

        public void setLiveAddress(String liveAddress) {
            this.liveAddress = liveAddress;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

        public int getBrowse() {
            return browse;
        }

        public void setBrowse(int browse) {
            this.browse = browse;
        }

        public int getIsShare() {
            return isShare;
        }

        public void setIsShare(int isShare) {
            this.isShare = isShare;
        }

        public int getIsPush() {
            return isPush;
        }

        public void setIsPush(int isPush) {
            this.isPush = isPush;
        }

        public int getPushStatus() {
            return pushStatus;
        }

        public void setPushStatus(int pushStatus) {
            this.pushStatus = pushStatus;
        }

        public long getLiveEndTime() {
            return liveEndTime;
        }

        public void setLiveEndTime(long liveEndTime) {
            this.liveEndTime = liveEndTime;
        }

        public long getLiveStartTime() {
            return liveStartTime;
        }

        public void setLiveStartTime(long liveStartTime) {
            this.liveStartTime = liveStartTime;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<ChildClassManageBoListBean> getChildClassManageBoList() {
            return childClassManageBoList;
        }

        public void setChildClassManageBoList(List<ChildClassManageBoListBean> childClassManageBoList) {
            this.childClassManageBoList = childClassManageBoList;
        }

        public int getShowStyle() {
            return showStyle;
        }

        public void setShowStyle(int showStyle) {
            this.showStyle = showStyle;
        }

        /**
         * Inner class of CourseBo, so creating one with new needs a CourseBo instance, for example
         * course.new ChildClassManageBoListBean().
         */
        public class ChildClassManageBoListBean implements Serializable {
            private String childClassContent;
            private String childClassName;
            private int childClassId;
            private int childClicks;
            private int fileSource;
            /**
             * videoAddress and videoSize are both strings, so videoSize must be parsed before any
             * numeric use.
             */
            private String videoAddress;
            private String videoSize;
            /**
             * Unlike the ClassManageBo child type, this field has no SerializedName, so its own
             * name classManageId is the JSON key; only the accessors carry the X suffix.
             */
            private int classManageId;


            public String getChildClassContent() {
                return childClassContent;
            }

            public void setChildClassContent(String childClassContent) {
                this.childClassContent = childClassContent;
            }

            public String getChildClassName() {
                return childClassName;
            }

            public void setChildClassName(String childClassName) {
                this.childClassName = childClassName;
            }

            public int getChildClassId() {
                return childClassId;
            }

            public void setChildClassId(int childClassId) {
                this.childClassId = childClassId;
            }

            public int getChildClicks() {
                return childClicks;
            }

            public void setChildClicks(int childClicks) {
                this.childClicks = childClicks;
            }

            public int getFileSource() {
                return fileSource;
            }

            public void setFileSource(int fileSource) {
                this.fileSource = fileSource;
            }

            public String getVideoAddress() {
                return videoAddress;
            }

            public void setVideoAddress(String videoAddress) {
                this.videoAddress = videoAddress;
            }

            public String getVideoSize() {
                return videoSize;
            }

            public void setVideoSize(String videoSize) {
                this.videoSize = videoSize;
            }

            /**
             * Returns classManageId despite the X in the accessor name, so callers can use the
             * same method name as on the ClassManageBo child type.
             */
            public int getClassManageIdX() {
                return classManageId;
            }

            /**
             * Writes classManageId; this accessor pair keeps the same names as the one on the
             * ClassManageBo child type.
             */
            public void setClassManageIdX(int classManageId) {
                this.classManageId = classManageId;
            }
        }


    }
}
