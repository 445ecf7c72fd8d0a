package com.ixnolin.heji.entity.bo;

/**
 * @ClassName ShareFunBo
 * @Description: 送金币分享
 */
public class ShareFunBo extends BaseYJBo{


    /**
     * data : {"detailText":"鼓励店家多分享多传播，送金币活动更有机会达标哦～","lackNum":6,"rewardBossNum":2,"status":1}
     * nm : 调用成功
     * cd : 0
     */

    public ShareFunData data;


    /**
     * status and type are both 0 or 1 codes with unrelated meanings, so do not swap them.
     */
    public static class ShareFunData {
        /**
         * detailText : 鼓励店家多分享多传播，送金币活动更有机会达标哦～
         * lackNum : 6
         * rewardBossNum : 2
         * status : 1  0未通过 1通过
         */

        public String detailText;
        public int lackNum;
        public int rewardBossNum;
        public int status;
        public int type;  //  0老板 1店家


    }
}
