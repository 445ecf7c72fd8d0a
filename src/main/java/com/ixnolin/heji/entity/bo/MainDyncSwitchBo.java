package com.ixnolin.heji.entity.bo;

/**
 * 首页动态开关: whether one card of the home page's dynamic section is shown (isOpen 1), with its
 * HTML text.
 */
public class MainDyncSwitchBo extends BaseYJBo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int isOpen;
        private int status;
        private String textDesc;

        public int getIsOpen() {
            return isOpen;
        }

        public int getStatus() {
            return status;
        }

        public String getTextDesc() {
            return textDesc;
        }
    }
}
