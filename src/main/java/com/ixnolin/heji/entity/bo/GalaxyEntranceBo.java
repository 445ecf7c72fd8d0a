/*
 * Maps a response whose public data field carries entry settings: an open flag and four text
 * values for the entry page.
 */
package com.ixnolin.heji.entity.bo;

/**
 * ------------- Description -------------
 * 商购会入口
 */
public class GalaxyEntranceBo extends BaseYJBo {

    /**
     * Null until assigned. isOpen is an int, not a boolean, so callers compare it against a
     * number.
     */
    public GalaxyEntranceData data;

    public static class GalaxyEntranceData {
        /**
         * 是否开启
         */
        public int isOpen;
        /**
         * 加载页名字
         */
        public String loadUrlName;
        /**
         * 期数
         */
        public String regularNum;
        /**
         * 订单周期
         */
        public String cycle;
        /**
         * 获奖人数
         */
        public String award;
    }
}
