package com.ixnolin.heji.entity.bo;

import java.io.Serializable;

public class BadgeDetailBo extends BaseYJBo {

    public BadgeDetailData data;

    /**
     * Serializable, so it can be written with Java serialization, for example into an Intent
     * extra. Any field added here must be serializable too.
     */
    public static class BadgeDetailData  implements Serializable {
        /**
         * badgeName : 超级会员
         * describe : 已经超过10000会员，为2637社区的核心支持者
         *
         *isGain	int	是否获得	0
         * badgeName string	勋章名称
         * describe	string	勋章描述	合计超过1人，为xxxxxx社区的核心支持者	获得1位5/10/50/111/250/500/1000/2000/3500/5000/1.5万/3万/5万/10万/30万/80万/150/300/600/千枚/千枚贡献积分
         * tips string 勋章描述
         * count int 证书个数
         * communityName string 2637社区
         * wxQRcode string 微信二维码图片地址
         */
        public String logo;
        public String badgeName;
        public String describe;
        public int isGain;
        public String tips;
        /**
         * count is a String here, so a numeric value needs parsing before use.
         */
        public String count;
        public String communityName;
        public String wxQRcode;
    }
}
