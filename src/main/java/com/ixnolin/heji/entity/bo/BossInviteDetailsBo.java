/*
 * Extends BaseYJBo with a private data payload that is read and written through its getter and
 * setter. The nested DataBean keeps the total and monthly invite counts as strings and a display
 * flag as an int.
 */
package com.ixnolin.heji.entity.bo;

/**
 * @ClassName BossInviteDetailsBo
 */
public class BossInviteDetailsBo extends BaseYJBo {

    /**
     * data : {"inviteCount":"4","monthInviteCount":"4","isShow":0}
     * nm : 调用成功
     * cd : 0
     */


    private DataBean data;

    /**
     * Returns null unless setData has run or the field was filled some other way.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean {
        /**
         * inviteCount : 4
         * monthInviteCount : 4
         * isShow : 0
         */

        private String inviteCount;
        /**
         * Both counts are Strings, as in the sample where they arrive quoted, so summing or
         * comparing them needs parsing first.
         */
        private String monthInviteCount;
        private int isShow;

        public String getInviteCount() {
            return inviteCount;
        }

        public void setInviteCount(String inviteCount) {
            this.inviteCount = inviteCount;
        }

        public String getMonthInviteCount() {
            return monthInviteCount;
        }

        public void setMonthInviteCount(String monthInviteCount) {
            this.monthInviteCount = monthInviteCount;
        }

        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }
    }
}
