/*
 * Holds an open flag, a check flag and two display strings inside data; the counts arrive already
 * formatted as text, as in the sample.
 */
package com.ixnolin.heji.entity.bo;

public class CheckEntranceBo extends BaseYJBo {

    /**
     * data : {"isOpen":1,"isCheck":2,"checkCountStr":"2253人次","checkTip":"今天完成了108个打卡任务"}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * isOpen : 1
         * isCheck : 2
         * checkCountStr : 2253人次
         * checkTip : 今天完成了108个打卡任务
         */
        public int isOpen;
        public int isCheck;
        public String checkCountStr;
        public String checkTip;
    }
}
