package com.ixnolin.heji.entity.bo;

/**
 * 团队竞聘: the competition section of the team page, shown when isOpen is 1.
 */
public class Assessment extends BaseYJBo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int isOpen;
        /**
         * 1: the competition is open; 2: members are about to reach or have reached the bar.
         */
        private int status;
        private int competeCount;
        private String textDesc;

        public int getIsOpen() {
            return isOpen;
        }

        public int getStatus() {
            return status;
        }

        public int getCompeteCount() {
            return competeCount;
        }

        public String getTextDesc() {
            return textDesc;
        }
    }
}
