/*
 * Wraps the team's name, member count and head picture URL in the shared error envelope, read
 * through getData(); data is null until filled.
 */
package com.ixnolin.heji.entity.bo;

/**
 * 社群信息: the team's name, size and head picture.
 */
public class TeamDetailBo extends BaseYJBo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String groupName;
        /**
         * groupCount is already a number, unlike addNum in the team ranking, which is text.
         */
        private int groupCount;
        private String headUrl;

        public String getGroupName() {
            return groupName;
        }

        public int getGroupCount() {
            return groupCount;
        }

        public String getHeadUrl() {
            return headUrl;
        }
    }
}
