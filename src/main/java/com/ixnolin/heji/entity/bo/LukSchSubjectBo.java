/*
 * Holds one subject of the college home page: its id, name, subjectType and roleClassify, and the
 * recommended entries under it in recomendBoList. Each InnerBo is a course or an activity
 * according to itemType and carries a title, thumbnail, author, a detail target and, where given,
 * a province, city and time span. Every field of InnerBo except newLabel is read through a getter.
 */
package com.ixnolin.heji.entity.bo;

import java.util.List;

/**
 * 专题: a subject of the college home page with its recommended courses or activities.
 */
public class LukSchSubjectBo {

    private int id;
    private String subjectName;
    /**
     * 1 课程, 2 活动.
     */
    private int subjectType;
    /**
     * roleClassify is an int code whose values this class does not define.
     */
    private int roleClassify;
    /**
     * Null until filled; check it before iterating.
     */
    private List<InnerBo> recomendBoList;

    public int getId() {
        return id;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public int getRoleClassify() {
        return roleClassify;
    }

    public List<InnerBo> getRecomendBoList() {
        return recomendBoList;
    }

    public static class InnerBo {

        private int itemId;
        /**
         * 1 课程, 2 活动.
         */
        private int itemType;
        private String title;
        private String thumbPic;
        private String author;
        /**
         * iconType and detailUrlType are int codes whose values this class does not define.
         */
        private int iconType;
        private String detailUrl;
        private int detailUrlType;
        private String legaoSubjectId;
        /**
         * province, city, startTime and endTime describe where and when an entry happens; the two
         * times are longs whose unit is not fixed in this class.
         */
        private String province;
        private String city;
        private long startTime;
        private long endTime;
        /**
         * 1 新, 0 老. Read as a field, like newLabel in LukSchSubContentBo.
         */
        public int newLabel;

        public int getItemId() {
            return itemId;
        }

        public int getItemType() {
            return itemType;
        }

        public String getTitle() {
            return title;
        }

        public String getThumbPic() {
            return thumbPic;
        }

        public String getAuthor() {
            return author;
        }

        public int getIconType() {
            return iconType;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public int getDetailUrlType() {
            return detailUrlType;
        }

        public String getLegaoSubjectId() {
            return legaoSubjectId;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
