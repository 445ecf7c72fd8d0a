/*
 * Adds a personal profile to BaseYJBo as one DataBean. The bean holds name and avatar, source,
 * registration and upgrade times, names of related users, org type, honour degree, remaining days
 * and a label. Here data is private and reached only through getData and setData. The bean itself
 * exposes every field both publicly and through plain accessors.
 */
package com.ixnolin.heji.entity.bo;

/**
 * 我的个人信息
 */
public class PersonBaseInfo extends BaseYJBo {


    /**
     * Null until setData runs, so callers of getData must handle null before reading any profile
     * field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without a PersonBaseInfo instance, as new
     * PersonBaseInfo.DataBean().
     */
    public static class DataBean {

        public String headUrl;
        public String userName;
        public String source;
        /**
         * registerTime and upGradeTime are raw longs; nothing here fixes their unit or checks that
         * the upgrade comes after registration.
         */
        public long registerTime;
        public long upGradeTime;
        public String tutorUserName;
        public String inviteUserName;
        public String managerUserName;
        /**
         * orgType is a String, while honourDegree and label are ints stored next to their own
         * display names; the code never checks that a number and its name agree.
         */
        public String orgType;
        public int honourDegree;
        public String honourDegreeName;
        /**
         * remainDay keeps its value whatever remainDayIsOpen holds; the two have separate setters
         * with no link between them.
         */
        public int remainDay;
        public int remainDayIsOpen;
        public String shopId;
        /**
         * No check limits label to the listed values; setLabel stores any int.
         */
        public int label;//1:正常, 2:黑名单
        public String labelName;

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public long getRegisterTime() {
            return registerTime;
        }

        public void setRegisterTime(long registerTime) {
            this.registerTime = registerTime;
        }

        public long getUpGradeTime() {
            return upGradeTime;
        }

        public void setUpGradeTime(long upGradeTime) {
            this.upGradeTime = upGradeTime;
        }

        public String getTutorUserName() {
            return tutorUserName;
        }

        public void setTutorUserName(String tutorUserName) {
            this.tutorUserName = tutorUserName;
        }

        public String getInviteUserName() {
            return inviteUserName;
        }

        public void setInviteUserName(String inviteUserName) {
            this.inviteUserName = inviteUserName;
        }

        public String getManagerUserName() {
            return managerUserName;
        }

        public void setManagerUserName(String managerUserName) {
            this.managerUserName = managerUserName;
        }

        public String getOrgType() {
            return orgType;
        }

        public void setOrgType(String orgType) {
            this.orgType = orgType;
        }

        public int getHonourDegree() {
            return honourDegree;
        }

        public void setHonourDegree(int honourDegree) {
            this.honourDegree = honourDegree;
        }

        public String getHonourDegreeName() {
            return honourDegreeName;
        }

        public void setHonourDegreeName(String honourDegreeName) {
            this.honourDegreeName = honourDegreeName;
        }

        public int getRemainDay() {
            return remainDay;
        }

        public void setRemainDay(int remainDay) {
            this.remainDay = remainDay;
        }

        /**
         * Plain int accessor; no conversion to boolean happens here.
         */
        public int getRemainDayIsOpen() {
            return remainDayIsOpen;
        }

        public void setRemainDayIsOpen(int remainDayIsOpen) {
            this.remainDayIsOpen = remainDayIsOpen;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public int getLabel() {
            return label;
        }

        public void setLabel(int label) {
            this.label = label;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }
    }
}
