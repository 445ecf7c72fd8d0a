/*
 * Response holder whose public data field, null on a new instance, carries an id, two image URL
 * strings and a boolean status as plain public fields.
 */
package com.ixnolin.heji.entity.bo;

public class WeChatInfoBo extends BaseYJBo {

    /**
     * data : {"wechatId":"sample_wechat","wechatQrcode":"https://cdn.example/wxqrcode/test.png","status":true,"img":"https://cdn.example/pic/14.png"}
     */

    public WeChatInfoBean data;

    public static class WeChatInfoBean {
        /**
         * wechatId : sample_wechat
         * wechatQrcode : https://cdn.example/wxqrcode/test.png
         * status : true
         * img : https://cdn.example/pic/14.png
         */

        public String wechatId;
        public String wechatQrcode;
        public boolean status;
        public String img;
    }
}
