/*
 * Groups three lists of section items (courses, activity reports and activity heralds) together
 * with title text and two int flags for the section. The lists are private and reachable only
 * through their accessors. The title values and flags are public fields that the accessors also
 * expose, so both routes read and write the same storage. The three item types are inner classes
 * of this one, each a flat set of public fields. They share id, detailUrl, detailUrlType and
 * newLabel but have no common supertype, so code handling them must treat each one on its own.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

public class LukSchSubContentBo {
    /**
     * Each list stays null until its setter runs; setters store the given list itself, not a copy,
     * so a caller that keeps and edits the list changes this object too.
     */
    private List<CourseInner> courseList;
    private List<ReportInner> activityReportList;
    private List<HeraldInner> activityHeraldList;

    /**
     * Declared int, not boolean, so any value is accepted; code reading it has to handle values
     * other than 0 and 1 itself.
     */
    public int showCourseClickNum;//课程栏 是否显示浏览量
    public String titleImgPath;//小view 小图标
    public String titleName;//标题
    public int showTitleImg;//课程栏 是否显示小图标

    public List<CourseInner> getCourseList() {
        return courseList;
    }

    public List<ReportInner> getActivityReportList() {
        return activityReportList;
    }

    public List<HeraldInner> getActivityHeraldList() {
        return activityHeraldList;
    }

    public int getShowCourseClickNum() {
        return showCourseClickNum;
    }

    public int getShowTitleImg() {
        return showTitleImg;
    }

    public String getTitleImgPath() {
        return titleImgPath;
    }

    public String getTitleName() {
        return titleName;
    }

    /**
     * Replaces the whole course list reference; passing null clears it, and later calls to
     * getCourseList then return null.
     */
    public void setCourseList(List<CourseInner> courseList) {
        this.courseList = courseList;
    }

    public void setActivityReportList(List<ReportInner> activityReportList) {
        this.activityReportList = activityReportList;
    }

    public void setActivityHeraldList(List<HeraldInner> activityHeraldList) {
        this.activityHeraldList = activityHeraldList;
    }

    public void setShowCourseClickNum(int showCourseClickNum) {
        this.showCourseClickNum = showCourseClickNum;
    }

    public void setShowTitleImg(int showTitleImg) {
        this.showTitleImg = showTitleImg;
    }

    public void setTitleImgPath(String titleImgPath) {
        this.titleImgPath = titleImgPath;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    /**
     * Non-static inner class: every CourseInner needs an enclosing LukSchSubContentBo, so one
     * built by hand takes the form outer.new CourseInner().
     */
    public class CourseInner {

        public String authorName;
        public String authorRemark;
        /**
         * whVedioPath and audioPath are independent Strings; nothing here requires either, so both
         * may be null for the same course.
         */
        public String whVedioPath;
        public int id;
        public String courseTitle;
        public String courseThumbPic;
        public int courseType;
        public String detailUrl;
        /**
         * Text, not a number, so any arithmetic on this rate needs parsing first.
         */
        public String appraisePracticalRate;
        /**
         * A double, so counts show a fractional part unless formatted; for example 1200.0 becomes
         * "1200.0" through String.valueOf.
         */
        public double clickNum;
        /**
         * Has no getter or setter, unlike the other fields, so it is read and written only as a
         * public field.
         */
        public int newLabel;//1,新  0老
        public String audioPath;
        /**
         * Kept beside detailUrl as a separate int; nothing here ties the two, so one can be set
         * without the other.
         */
        public int detailUrlType;
        public String introduction;
        public String legaoSubjectId;

        public String getAudioPath() {
            return audioPath;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorRemark() {
            return authorRemark;
        }

        public double getClickNum() {
            return clickNum;
        }

        public String getCourseThumbPic() {
            return courseThumbPic;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public int getCourseType() {
            return courseType;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public int getDetailUrlType() {
            return detailUrlType;
        }

        public int getId() {
            return id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getLegaoSubjectId() {
            return legaoSubjectId;
        }

        public String getWhVedioPath() {
            return whVedioPath;
        }

        public void setAudioPath(String audioPath) {
            this.audioPath = audioPath;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setAuthorRemark(String authorRemark) {
            this.authorRemark = authorRemark;
        }

        public void setClickNum(double clickNum) {
            this.clickNum = clickNum;
        }

        public void setCourseThumbPic(String courseThumbPic) {
            this.courseThumbPic = courseThumbPic;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public void setDetailUrlType(int detailUrlType) {
            this.detailUrlType = detailUrlType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setLegaoSubjectId(String legaoSubjectId) {
            this.legaoSubjectId = legaoSubjectId;
        }

        public void setWhVedioPath(String whVedioPath) {
            this.whVedioPath = whVedioPath;
        }
    }

    /**
     * Also a non-static inner class needing an enclosing LukSchSubContentBo; it holds report
     * entries with title, thumbnail, link and subject id.
     */
    public class ReportInner {

        public int id;
        public int detailUrlType;
        public String detailUrl;
        public String activityTitle;
        public String activityThumbPic;
        public String legaoSubjectId;

        /**
         * Like CourseInner.newLabel, reachable only as a public field; no accessor exists for it
         * in this class.
         */
        public int newLabel;//1,新  0老

        public String getActivityThumbPic() {
            return activityThumbPic;
        }

        public String getActivityTitle() {
            return activityTitle;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public int getDetailUrlType() {
            return detailUrlType;
        }

        public int getId() {
            return id;
        }

        public String getLegaoSubjectId() {
            return legaoSubjectId;
        }

        public void setActivityThumbPic(String activityThumbPic) {
            this.activityThumbPic = activityThumbPic;
        }

        public void setActivityTitle(String activityTitle) {
            this.activityTitle = activityTitle;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public void setDetailUrlType(int detailUrlType) {
            this.detailUrlType = detailUrlType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLegaoSubjectId(String legaoSubjectId) {
            this.legaoSubjectId = legaoSubjectId;
        }
    }

    /**
     * Non-static inner class for herald entries, which add a start and end time and a province and
     * city to the shared link fields.
     */
    public class HeraldInner {

        public int id;
        public String detailUrl;
        public int detailUrlType;
        /**
         * endTime and startTime are raw longs with no check between them, so an end before the
         * start is stored as given.
         */
        public long endTime;
        public String highLight;
        /**
         * city and province are separate fields, so any combined location text has to be built
         * from both.
         */
        public String city;
        public String activityTitle;
        public String activityCoverPic;
        public long startTime;
        public String province;

        /**
         * Only a public field, with no getter or setter, as in the other two item types.
         */
        public int newLabel;//1,新  0老

        public String getActivityCoverPic() {
            return activityCoverPic;
        }

        public String getActivityTitle() {
            return activityTitle;
        }

        public String getCity() {
            return city;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public int getDetailUrlType() {
            return detailUrlType;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getHighLight() {
            return highLight;
        }

        public int getId() {
            return id;
        }

        public String getProvince() {
            return province;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setActivityCoverPic(String activityCoverPic) {
            this.activityCoverPic = activityCoverPic;
        }

        public void setActivityTitle(String activityTitle) {
            this.activityTitle = activityTitle;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public void setDetailUrlType(int detailUrlType) {
            this.detailUrlType = detailUrlType;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setHighLight(String highLight) {
            this.highLight = highLight;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }
}
