/*
 * Task center entrance: two alternative texts and an int isOpen flag in TaskCenterEntranceData.
 */
package com.ixnolin.heji.entity.bo;

public class TaskCenterEntranceBo extends BaseYJBo {


    public TaskCenterEntranceData data;

    public static class TaskCenterEntranceData {
        /**
         * 从未领取过
         */
        public String firstText;
        /**
         * 领取了任意新单
         */
        public String notFirstText;

        /**
         * Defaults to 0 when unset.
         */
        public int isOpen;
    }

}
