/*
 * Maps a response whose public data field carries free-shop figures: a count, remaining days, an
 * expiry status and two display texts.
 */
package com.ixnolin.heji.entity.bo;

/**
 * ------------- Description -------------
 * 免费认证商城
 */
public class FreeShopBo extends BaseYJBo {

    /**
     * Null until assigned; its values are read directly from public fields, since there are no
     * accessors.
     */
    public FreeShopData data;

    public static class FreeShopData {
        public int freeShopNum;
        /**
         * 剩余天数
         */
        public int days;
        /**
         * 状态 1：已过期，2：未过期
         */
        public int status;
        /**
         * 主界面文本
         */
        public String indexText;
        /**
         * 详情界面文本
         */
        public String detailText;
    }
}
