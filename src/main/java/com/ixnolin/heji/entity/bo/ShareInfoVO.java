package com.ixnolin.heji.entity.bo;

public class ShareInfoVO extends BaseYJBo {
    public ShareInfoData data;

    /**
     * date is a long, so it reads 0 when no timestamp is set.
     */
    public static class ShareInfoData {
        // 文案的标题
        public String weChatTitle;
        // 文案内容
        public String weChatMsg;
        // 文案的主图片
        public String weChatImg;
        // 分享图片上的新文案
        public String shareImgText;
        // 需要分享的连接 微信 和 图片分享连接一致
        public String link;
        // 二维码的有效时间 时间戳
        public long date;
        public String communityName;

    }
}
